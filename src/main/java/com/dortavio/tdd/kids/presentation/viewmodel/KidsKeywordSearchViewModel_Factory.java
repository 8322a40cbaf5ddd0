/*
 * Builds a KidsKeywordSearchViewModel from a KidsKeywordSearchRepository. get reads the repository
 * from the held provider at call time, and newInstance calls the constructor, so every get returns
 * a new view model around whatever repository the graph provides.
 */
package com.dortavio.tdd.kids.presentation.viewmodel;

import com.dortavio.tdd.kids.data.repository.KidsKeywordSearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KidsKeywordSearchViewModel_Factory implements Factory<KidsKeywordSearchViewModel> {
  private final Provider<KidsKeywordSearchRepository> repositoryProvider;

  public KidsKeywordSearchViewModel_Factory(Provider<KidsKeywordSearchRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public KidsKeywordSearchViewModel get() {
    // Reading the provider here rather than in the constructor puts off resolving the repository
    // until a view model is actually requested.
    return newInstance(repositoryProvider.get());
  }

  public static KidsKeywordSearchViewModel_Factory create(
      Provider<KidsKeywordSearchRepository> repositoryProvider) {
    return new KidsKeywordSearchViewModel_Factory(repositoryProvider);
  }

  public static KidsKeywordSearchViewModel newInstance(KidsKeywordSearchRepository repository) {
    return new KidsKeywordSearchViewModel(repository);
  }
}
