/*
 * Builds AccountInfoViewModel for injection. The factory keeps a Provider of
 * AccountInfoRepository; each get asks it for a repository and passes that to newInstance, which
 * calls the ViewModel constructor. create and the public constructor are equivalent ways to obtain
 * a factory.
 */
package com.dortavio.tdd.account.presentation.viewmodel;

import com.dortavio.tdd.account.data.repository.AccountInfoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AccountInfoViewModel_Factory implements Factory<AccountInfoViewModel> {
  private final Provider<AccountInfoRepository> repositoryProvider;

  public AccountInfoViewModel_Factory(Provider<AccountInfoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AccountInfoViewModel get() {
    // Each call yields a new ViewModel; whether the repository is also new depends on how its
    // provider is scoped.
    return newInstance(repositoryProvider.get());
  }

  public static AccountInfoViewModel_Factory create(
      Provider<AccountInfoRepository> repositoryProvider) {
    return new AccountInfoViewModel_Factory(repositoryProvider);
  }

  public static AccountInfoViewModel newInstance(AccountInfoRepository repository) {
    return new AccountInfoViewModel(repository);
  }
}
