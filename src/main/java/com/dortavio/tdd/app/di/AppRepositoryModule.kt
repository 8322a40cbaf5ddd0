/*
 * Hilt binding that answers ProfileMallDataRepository requests with ProfileMallRepository, which
 * Hilt constructs.
 */
package com.dortavio.tdd.app.di

import com.dortavio.tdd.app.data.repository.ProfileMallDataRepository
import com.dortavio.tdd.app.data.repository.ProfileMallRepository

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class AppRepositoryModule {
    @Binds
    abstract fun bindProfileMallDataRepository(
        repository: ProfileMallRepository
    ): ProfileMallDataRepository
}
