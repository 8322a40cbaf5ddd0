/*
 * Builds KnowledgeMallViewModel for the dependency graph. The graph supplies a provider of
 * LoadKnowledgeMallItemsUseCase through create or the constructor. Each get asks that provider for
 * a use case and passes it to newInstance, which calls the ViewModel constructor.
 */
package com.dortavio.tdd.mall.presentation.viewmodel;

import com.dortavio.tdd.mall.presentation.usecase.LoadKnowledgeMallItemsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KnowledgeMallViewModel_Factory implements Factory<KnowledgeMallViewModel> {
  private final Provider<LoadKnowledgeMallItemsUseCase> loadKnowledgeMallItemsUseCaseProvider;

  public KnowledgeMallViewModel_Factory(
      Provider<LoadKnowledgeMallItemsUseCase> loadKnowledgeMallItemsUseCaseProvider) {
    this.loadKnowledgeMallItemsUseCaseProvider = loadKnowledgeMallItemsUseCaseProvider;
  }

  @Override
  public KnowledgeMallViewModel get() {
    // A new KnowledgeMallViewModel comes back on every call, because newInstance always uses new.
    return newInstance(loadKnowledgeMallItemsUseCaseProvider.get());
  }

  /**
   * Does the same as calling the constructor with this provider.
   */
  public static KnowledgeMallViewModel_Factory create(
      Provider<LoadKnowledgeMallItemsUseCase> loadKnowledgeMallItemsUseCaseProvider) {
    return new KnowledgeMallViewModel_Factory(loadKnowledgeMallItemsUseCaseProvider);
  }

  public static KnowledgeMallViewModel newInstance(
      LoadKnowledgeMallItemsUseCase loadKnowledgeMallItemsUseCase) {
    return new KnowledgeMallViewModel(loadKnowledgeMallItemsUseCase);
  }
}
