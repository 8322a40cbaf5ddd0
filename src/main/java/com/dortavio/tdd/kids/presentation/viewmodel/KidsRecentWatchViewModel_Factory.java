/*
 * Supplies KidsRecentWatchViewModel instances to Dagger. create wraps a repository provider, and
 * get fetches a repository from it and passes it to newInstance, which calls the constructor.
 * Nothing is cached, so each get creates a new view model.
 */
package com.dortavio.tdd.kids.presentation.viewmodel;

import com.dortavio.tdd.kids.data.repository.KidsRecentWatchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new KidsRecentWatchViewModel on every get, fetching the repository from its provider at
 * that moment.
 */
public final class KidsRecentWatchViewModel_Factory implements Factory<KidsRecentWatchViewModel> {
  /**
   * Held as a provider, so the repository is requested anew whenever get runs.
   */
  private final Provider<KidsRecentWatchRepository> repositoryProvider;

  public KidsRecentWatchViewModel_Factory(Provider<KidsRecentWatchRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public KidsRecentWatchViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static KidsRecentWatchViewModel_Factory create(
      Provider<KidsRecentWatchRepository> repositoryProvider) {
    return new KidsRecentWatchViewModel_Factory(repositoryProvider);
  }

  /**
   * Static entry point so the view model can be built from a plain repository instance.
   */
  public static KidsRecentWatchViewModel newInstance(KidsRecentWatchRepository repository) {
    return new KidsRecentWatchViewModel(repository);
  }
}
