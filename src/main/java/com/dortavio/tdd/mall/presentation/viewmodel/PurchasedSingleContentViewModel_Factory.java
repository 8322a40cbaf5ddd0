/*
 * Builds PurchasedSingleContentViewModel instances for Dagger from one provider of
 * LoadPurchasedSingleContentUseCase. create() just stores the provider. Each get() fetches a use
 * case from it and passes it to newInstance, which calls the view model constructor, so the
 * dependency is resolved per call rather than when the factory is built.
 */
package com.dortavio.tdd.mall.presentation.viewmodel;

import com.dortavio.tdd.mall.presentation.usecase.LoadPurchasedSingleContentUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PurchasedSingleContentViewModel_Factory implements Factory<PurchasedSingleContentViewModel> {
  private final Provider<LoadPurchasedSingleContentUseCase> loadPurchasedSingleContentUseCaseProvider;

  public PurchasedSingleContentViewModel_Factory(
      Provider<LoadPurchasedSingleContentUseCase> loadPurchasedSingleContentUseCaseProvider) {
    this.loadPurchasedSingleContentUseCaseProvider = loadPurchasedSingleContentUseCaseProvider;
  }

  @Override
  public PurchasedSingleContentViewModel get() {
    // A new view model is built on every call; any sharing of the use case comes from how its
    // provider is scoped.
    return newInstance(loadPurchasedSingleContentUseCaseProvider.get());
  }

  public static PurchasedSingleContentViewModel_Factory create(
      Provider<LoadPurchasedSingleContentUseCase> loadPurchasedSingleContentUseCaseProvider) {
    return new PurchasedSingleContentViewModel_Factory(loadPurchasedSingleContentUseCaseProvider);
  }

  public static PurchasedSingleContentViewModel newInstance(
      LoadPurchasedSingleContentUseCase loadPurchasedSingleContentUseCase) {
    return new PurchasedSingleContentViewModel(loadPurchasedSingleContentUseCase);
  }
}
