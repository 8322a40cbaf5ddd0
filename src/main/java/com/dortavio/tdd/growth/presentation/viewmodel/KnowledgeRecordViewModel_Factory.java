/*
 * Creates KnowledgeRecordViewModel instances. get asks the stored provider for a
 * LoadKnowledgeProductUseCase and passes it to newInstance, which calls the view model's
 * constructor. Each get call yields a new view model, and whether the use case is shared depends
 * on the provider.
 */
package com.dortavio.tdd.growth.presentation.viewmodel;

import com.dortavio.tdd.growth.presentation.usecase.LoadKnowledgeProductUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KnowledgeRecordViewModel_Factory implements Factory<KnowledgeRecordViewModel> {
  /**
   * Read on each get call, not at construction, so a use case is obtained only when a view model
   * is built.
   */
  private final Provider<LoadKnowledgeProductUseCase> loadKnowledgeProductUseCaseProvider;

  public KnowledgeRecordViewModel_Factory(
      Provider<LoadKnowledgeProductUseCase> loadKnowledgeProductUseCaseProvider) {
    this.loadKnowledgeProductUseCaseProvider = loadKnowledgeProductUseCaseProvider;
  }

  @Override
  public KnowledgeRecordViewModel get() {
    return newInstance(loadKnowledgeProductUseCaseProvider.get());
  }

  public static KnowledgeRecordViewModel_Factory create(
      Provider<LoadKnowledgeProductUseCase> loadKnowledgeProductUseCaseProvider) {
    return new KnowledgeRecordViewModel_Factory(loadKnowledgeProductUseCaseProvider);
  }

  public static KnowledgeRecordViewModel newInstance(
      LoadKnowledgeProductUseCase loadKnowledgeProductUseCase) {
    return new KnowledgeRecordViewModel(loadKnowledgeProductUseCase);
  }
}
