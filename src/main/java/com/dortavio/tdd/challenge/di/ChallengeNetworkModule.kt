/*
 * Dagger module that supplies the exam API service, built through ServiceCreator from its
 * interface class.
 */
package com.dortavio.tdd.challenge.di

import com.dortavio.tdd.challenge.data.api.ChallengeExamApiService
import com.dortavio.tdd.network.base.ServiceCreator
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object ChallengeNetworkModule {

    @Provides
    @Singleton
    fun provideChallengeExamApiService(): ChallengeExamApiService {
        return ServiceCreator.create(ChallengeExamApiService::class.java)
    }
}
