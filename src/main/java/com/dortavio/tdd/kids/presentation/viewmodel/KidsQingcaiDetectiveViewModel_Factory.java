/*
 * Supplies KidsQingcaiDetectiveViewModel instances to Dagger. create stores a repository provider,
 * and get pulls a repository from it at call time and passes it to newInstance, which invokes the
 * view model constructor. No instance is retained, so two calls to get produce two distinct view
 * models.
 */
package com.dortavio.tdd.kids.presentation.viewmodel;

import com.dortavio.tdd.kids.data.repository.KidsQingcaiDetectiveRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new KidsQingcaiDetectiveViewModel on every get, fetching the repository from its provider at
 * that moment.
 */
public final class KidsQingcaiDetectiveViewModel_Factory implements Factory<KidsQingcaiDetectiveViewModel> {
  /**
   * Stays a provider so the repository is resolved on every get rather than once when this factory
   * is built.
   */
  private final Provider<KidsQingcaiDetectiveRepository> repositoryProvider;

  public KidsQingcaiDetectiveViewModel_Factory(Provider<KidsQingcaiDetectiveRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public KidsQingcaiDetectiveViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static KidsQingcaiDetectiveViewModel_Factory create(
      Provider<KidsQingcaiDetectiveRepository> repositoryProvider) {
    return new KidsQingcaiDetectiveViewModel_Factory(repositoryProvider);
  }

  /**
   * Static entry point so the view model can be built from a plain repository instance.
   */
  public static KidsQingcaiDetectiveViewModel newInstance(KidsQingcaiDetectiveRepository repository) {
    return new KidsQingcaiDetectiveViewModel(repository);
  }
}
