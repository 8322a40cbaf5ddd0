/*
 * Supplies the profile, login and kids service interfaces to Dagger, each built by ServiceCreator.
 * Each is marked singleton, so it is created once and shared within its scoped component.
 */
package com.dortavio.tdd.profile.di

import com.dortavio.tdd.network.base.ServiceCreator
import com.dortavio.tdd.network.service.KidsService
import com.dortavio.tdd.network.service.LoginService
import com.dortavio.tdd.network.service.ProfileService
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object ProfileNetworkModule {

    @Provides
    @Singleton
    fun provideProfileService(): ProfileService {
        return ServiceCreator.create(ProfileService::class.java)
    }

    @Provides
    @Singleton
    fun provideLoginService(): LoginService {
        return ServiceCreator.create(LoginService::class.java)
    }

    /**
     * The binding has no qualifier, so only plain KidsService injections match it.
     */
    @Provides
    @Singleton
    fun provideKidsService(): KidsService {
        return ServiceCreator.create(KidsService::class.java)
    }
}
