/*
 * Provides LoginService from AccountNetworkModule's INSTANCE for injection. It fails with a
 * NullPointerException from checkNotNullFromProvides if the module returns null.
 */
package com.dortavio.tdd.account.di;

import com.dortavio.tdd.network.service.LoginService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AccountNetworkModule_ProvideLoginServiceFactory implements Factory<LoginService> {
  @Override
  public LoginService get() {
    return provideLoginService();
  }

  // The factory keeps no state, so every caller shares the instance kept in InstanceHolder,
  // created when that class is first initialized.
  public static AccountNetworkModule_ProvideLoginServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LoginService provideLoginService() {
    return Preconditions.checkNotNullFromProvides(AccountNetworkModule.INSTANCE.provideLoginService());
  }

  private static final class InstanceHolder {
    private static final AccountNetworkModule_ProvideLoginServiceFactory INSTANCE = new AccountNetworkModule_ProvideLoginServiceFactory();
  }
}
