/*
 * Hilt binding that answers every HomeEnterpriseRepository request with
 * HomeEnterpriseRepositoryImpl, built by Hilt through its injectable constructor.
 */
package com.dortavio.tdd.app.di

import com.dortavio.tdd.app.data.repository.HomeEnterpriseRepository
import com.dortavio.tdd.app.data.repository.HomeEnterpriseRepositoryImpl

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class AppHomeEnterpriseRepositoryModule {
    @Binds
    abstract fun bindHomeEnterpriseRepository(
        repository: HomeEnterpriseRepositoryImpl
    ): HomeEnterpriseRepository
}
