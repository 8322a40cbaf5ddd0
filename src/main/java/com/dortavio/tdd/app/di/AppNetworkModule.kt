/*
 * Supplies one shared MainService, created through ServiceCreator and reused for all injections in
 * the application.
 */
package com.dortavio.tdd.app.di

import com.dortavio.tdd.network.base.ServiceCreator
import com.dortavio.tdd.network.service.MainService

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppNetworkModule {
    @Provides
    @Singleton
    fun provideMainService(): MainService {
        return ServiceCreator.create(MainService::class.java)
    }
}
