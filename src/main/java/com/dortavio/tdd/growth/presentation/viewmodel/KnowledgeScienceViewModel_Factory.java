/*
 * Creates a KnowledgeScienceViewModel on each get call by fetching a KnowledgeScienceRepository
 * from the stored provider and passing it to newInstance, which calls the constructor directly.
 * The view model takes the repository itself, with no use case between them. create just wraps a
 * provider.
 */
package com.dortavio.tdd.growth.presentation.viewmodel;

import com.dortavio.tdd.growth.data.repository.KnowledgeScienceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KnowledgeScienceViewModel_Factory implements Factory<KnowledgeScienceViewModel> {
  private final Provider<KnowledgeScienceRepository> repositoryProvider;

  public KnowledgeScienceViewModel_Factory(
      Provider<KnowledgeScienceRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public KnowledgeScienceViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static KnowledgeScienceViewModel_Factory create(
      Provider<KnowledgeScienceRepository> repositoryProvider) {
    return new KnowledgeScienceViewModel_Factory(repositoryProvider);
  }

  public static KnowledgeScienceViewModel newInstance(KnowledgeScienceRepository repository) {
    return new KnowledgeScienceViewModel(repository);
  }
}
