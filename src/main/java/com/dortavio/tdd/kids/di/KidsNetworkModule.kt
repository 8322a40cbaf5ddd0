/*
 * Supplies one app-wide KidsService, built by ServiceCreator from the interface class, so every
 * injection point reuses the same service object.
 */
package com.dortavio.tdd.kids.di

import com.dortavio.tdd.network.base.ServiceCreator
import com.dortavio.tdd.network.service.KidsService

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object KidsNetworkModule {

    @Provides
    @Singleton
    fun provideKidsService(): KidsService {
        return ServiceCreator.create(KidsService::class.java)
    }
}
