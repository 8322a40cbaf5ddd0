/*
 * Builds CompareDetailViewModel objects for the Dagger graph. The graph hands in a provider of
 * LoadCompareDetailUseCase, and each get pulls a use case from that provider and passes it to
 * newInstance, which runs the constructor.
 */
package com.dortavio.tdd.mall.presentation.viewmodel;

import com.dortavio.tdd.mall.presentation.usecase.LoadCompareDetailUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompareDetailViewModel_Factory implements Factory<CompareDetailViewModel> {
  /**
   * Kept as a provider, not a resolved use case, so the use case is fetched on each get rather
   * than when the factory is built.
   */
  private final Provider<LoadCompareDetailUseCase> loadCompareDetailUseCaseProvider;

  public CompareDetailViewModel_Factory(
      Provider<LoadCompareDetailUseCase> loadCompareDetailUseCaseProvider) {
    this.loadCompareDetailUseCaseProvider = loadCompareDetailUseCaseProvider;
  }

  @Override
  public CompareDetailViewModel get() {
    return newInstance(loadCompareDetailUseCaseProvider.get());
  }

  public static CompareDetailViewModel_Factory create(
      Provider<LoadCompareDetailUseCase> loadCompareDetailUseCaseProvider) {
    return new CompareDetailViewModel_Factory(loadCompareDetailUseCaseProvider);
  }

  public static CompareDetailViewModel newInstance(LoadCompareDetailUseCase loadCompareDetailUseCase) {
    return new CompareDetailViewModel(loadCompareDetailUseCase);
  }
}
