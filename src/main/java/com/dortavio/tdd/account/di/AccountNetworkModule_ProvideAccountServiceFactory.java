/*
 * Supplies AccountService to dependency injection. Both get and the static provideAccountService
 * call AccountNetworkModule's INSTANCE and pass the result through checkNotNullFromProvides, which
 * throws if it is null. create always returns the one stateless factory kept in InstanceHolder.
 */
package com.dortavio.tdd.account.di;

import com.dortavio.tdd.network.service.AccountService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AccountNetworkModule_ProvideAccountServiceFactory implements Factory<AccountService> {
  @Override
  public AccountService get() {
    return provideAccountService();
  }

  public static AccountNetworkModule_ProvideAccountServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AccountService provideAccountService() {
    return Preconditions.checkNotNullFromProvides(AccountNetworkModule.INSTANCE.provideAccountService());
  }

  // The holder class is initialized only when create first touches it, so the single factory is
  // built lazily and once.
  private static final class InstanceHolder {
    private static final AccountNetworkModule_ProvideAccountServiceFactory INSTANCE = new AccountNetworkModule_ProvideAccountServiceFactory();
  }
}
