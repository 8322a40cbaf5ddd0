/*
 * Constructs MallSearchViewModel for injection from a LoadKnowledgeMallItemsUseCase, the same use
 * case type KnowledgeMallViewModel takes. get resolves the held provider and hands the result to
 * newInstance, so each call yields a new ViewModel.
 */
package com.dortavio.tdd.mall.presentation.viewmodel;

import com.dortavio.tdd.mall.presentation.usecase.LoadKnowledgeMallItemsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MallSearchViewModel_Factory implements Factory<MallSearchViewModel> {
  /**
   * The provider is left unresolved until get, so the use case is fetched only when a ViewModel is
   * requested.
   */
  private final Provider<LoadKnowledgeMallItemsUseCase> loadKnowledgeMallItemsUseCaseProvider;

  public MallSearchViewModel_Factory(
      Provider<LoadKnowledgeMallItemsUseCase> loadKnowledgeMallItemsUseCaseProvider) {
    this.loadKnowledgeMallItemsUseCaseProvider = loadKnowledgeMallItemsUseCaseProvider;
  }

  @Override
  public MallSearchViewModel get() {
    return newInstance(loadKnowledgeMallItemsUseCaseProvider.get());
  }

  public static MallSearchViewModel_Factory create(
      Provider<LoadKnowledgeMallItemsUseCase> loadKnowledgeMallItemsUseCaseProvider) {
    return new MallSearchViewModel_Factory(loadKnowledgeMallItemsUseCaseProvider);
  }

  public static MallSearchViewModel newInstance(
      LoadKnowledgeMallItemsUseCase loadKnowledgeMallItemsUseCase) {
    return new MallSearchViewModel(loadKnowledgeMallItemsUseCase);
  }
}
