/*
 * Hilt module, installed in the singleton component, that supplies one shared instance of each
 * mall API service interface, each built by passing the interface's class object to
 * ServiceCreator.create.
 */
package com.dortavio.tdd.mall.di

import com.dortavio.tdd.mall.data.api.CompareDetailApiService
import com.dortavio.tdd.mall.data.api.TuDouCoinApiService
import com.dortavio.tdd.network.base.ServiceCreator
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object MallNetworkModule {

    /**
     * Singleton scope means ServiceCreator.create runs at most once per application component for
     * each of these types.
     */
    @Provides
    @Singleton
    fun provideTuDouCoinApiService(): TuDouCoinApiService {
        return ServiceCreator.create(TuDouCoinApiService::class.java)
    }

    @Provides
    @Singleton
    fun provideCompareDetailApiService(): CompareDetailApiService {
        return ServiceCreator.create(CompareDetailApiService::class.java)
    }
}
