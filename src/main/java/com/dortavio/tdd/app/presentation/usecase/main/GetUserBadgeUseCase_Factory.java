/*
 * Builds GetUserBadgeUseCase objects for Dagger from an AccountInfoRepository provider. get()
 * resolves the repository and passes it to newInstance(), while create() returns a new factory
 * bound to the provider.
 */
package com.dortavio.tdd.app.presentation.usecase.main;

import com.dortavio.tdd.account.data.repository.AccountInfoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GetUserBadgeUseCase_Factory implements Factory<GetUserBadgeUseCase> {
  private final Provider<AccountInfoRepository> accountInfoRepositoryProvider;

  public GetUserBadgeUseCase_Factory(
      Provider<AccountInfoRepository> accountInfoRepositoryProvider) {
    this.accountInfoRepositoryProvider = accountInfoRepositoryProvider;
  }

  @Override
  public GetUserBadgeUseCase get() {
    // The repository is requested anew on each call. Any sharing of repositories between use cases
    // comes from the provider's own scoping.
    return newInstance(accountInfoRepositoryProvider.get());
  }

  public static GetUserBadgeUseCase_Factory create(
      Provider<AccountInfoRepository> accountInfoRepositoryProvider) {
    return new GetUserBadgeUseCase_Factory(accountInfoRepositoryProvider);
  }

  public static GetUserBadgeUseCase newInstance(AccountInfoRepository accountInfoRepository) {
    return new GetUserBadgeUseCase(accountInfoRepository);
  }
}
