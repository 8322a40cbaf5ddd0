/*
 * Supplies KidsMaterialListViewModel instances to Dagger. create wraps a repository provider, and
 * each get asks that provider for a repository and hands it to newInstance, which calls the view
 * model constructor. Nothing is cached here, so every get returns a fresh view model.
 */
package com.dortavio.tdd.kids.presentation.viewmodel;

import com.dortavio.tdd.kids.data.repository.KidsMaterialListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new KidsMaterialListViewModel on every get, fetching the repository from its provider at
 * that moment.
 */
public final class KidsMaterialListViewModel_Factory implements Factory<KidsMaterialListViewModel> {
  /**
   * Kept as a provider rather than a resolved repository, so the repository is looked up again on
   * each get.
   */
  private final Provider<KidsMaterialListRepository> repositoryProvider;

  public KidsMaterialListViewModel_Factory(Provider<KidsMaterialListRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public KidsMaterialListViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static KidsMaterialListViewModel_Factory create(
      Provider<KidsMaterialListRepository> repositoryProvider) {
    return new KidsMaterialListViewModel_Factory(repositoryProvider);
  }

  /**
   * Static entry point so the view model can be built from a plain repository instance.
   */
  public static KidsMaterialListViewModel newInstance(KidsMaterialListRepository repository) {
    return new KidsMaterialListViewModel(repository);
  }
}
