/*
 * Supplies AccountService and LoginService for injection, each built by ServiceCreator from its
 * interface class and held as one instance per Singleton scope. The repositories above receive
 * them through their constructors.
 */
package com.dortavio.tdd.account.di

import com.dortavio.tdd.network.base.ServiceCreator
import com.dortavio.tdd.network.service.AccountService
import com.dortavio.tdd.network.service.LoginService

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

/**
 * 账号模块网络依赖注入模块
 * 提供 AccountService 和 LoginService 实例
 */
@Module
object AccountNetworkModule {

    @Provides
    @Singleton
    fun provideAccountService(): AccountService {
        return ServiceCreator.create(AccountService::class.java)
    }

    @Provides
    @Singleton
    fun provideLoginService(): LoginService {
        return ServiceCreator.create(LoginService::class.java)
    }
}
