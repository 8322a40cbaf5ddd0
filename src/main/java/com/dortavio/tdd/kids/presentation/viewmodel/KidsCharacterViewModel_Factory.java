/*
 * Builds a KidsCharacterViewModel from a KidsCharacterRepository and an AccountService. Each
 * dependency comes from its own provider, both are read at call time in get, and newInstance
 * passes them on in the constructor's order, repository first, then account service.
 */
package com.dortavio.tdd.kids.presentation.viewmodel;

import com.dortavio.tdd.kids.data.repository.KidsCharacterRepository;
import com.dortavio.tdd.network.service.AccountService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KidsCharacterViewModel_Factory implements Factory<KidsCharacterViewModel> {
  private final Provider<KidsCharacterRepository> repositoryProvider;

  private final Provider<AccountService> accountServiceProvider;

  public KidsCharacterViewModel_Factory(Provider<KidsCharacterRepository> repositoryProvider,
      Provider<AccountService> accountServiceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.accountServiceProvider = accountServiceProvider;
  }

  @Override
  public KidsCharacterViewModel get() {
    // Java evaluates arguments left to right, so the repository provider is queried before the
    // account service provider on every call.
    return newInstance(repositoryProvider.get(), accountServiceProvider.get());
  }

  public static KidsCharacterViewModel_Factory create(
      Provider<KidsCharacterRepository> repositoryProvider,
      Provider<AccountService> accountServiceProvider) {
    return new KidsCharacterViewModel_Factory(repositoryProvider, accountServiceProvider);
  }

  /**
   * If the view model's constructor changes its parameter order or count, this signature and the
   * get call above have to change with it.
   */
  public static KidsCharacterViewModel newInstance(KidsCharacterRepository repository,
      AccountService accountService) {
    return new KidsCharacterViewModel(repository, accountService);
  }
}
