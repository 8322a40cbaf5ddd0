/*
 * Builds a KidsFavoriteViewModel from a KidsFavoriteRepository. get resolves the repository
 * through the held provider when called, and newInstance calls the constructor, so each get yields
 * a new view model.
 */
package com.dortavio.tdd.kids.presentation.viewmodel;

import com.dortavio.tdd.kids.data.repository.KidsFavoriteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KidsFavoriteViewModel_Factory implements Factory<KidsFavoriteViewModel> {
  private final Provider<KidsFavoriteRepository> repositoryProvider;

  public KidsFavoriteViewModel_Factory(Provider<KidsFavoriteRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public KidsFavoriteViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static KidsFavoriteViewModel_Factory create(
      Provider<KidsFavoriteRepository> repositoryProvider) {
    return new KidsFavoriteViewModel_Factory(repositoryProvider);
  }

  /**
   * Callers that already hold a repository can use this static path and skip the provider.
   */
  public static KidsFavoriteViewModel newInstance(KidsFavoriteRepository repository) {
    return new KidsFavoriteViewModel(repository);
  }
}
