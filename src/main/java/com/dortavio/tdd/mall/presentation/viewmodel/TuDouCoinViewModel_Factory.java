/*
 * Builds TuDouCoinViewModel instances for Dagger. Each get() pulls a TuDouCoinUseCase from the
 * stored provider and passes it to newInstance, which calls the constructor. create() only wraps
 * the provider without fetching anything.
 */
package com.dortavio.tdd.mall.presentation.viewmodel;

import com.dortavio.tdd.mall.presentation.usecase.TuDouCoinUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TuDouCoinViewModel_Factory implements Factory<TuDouCoinViewModel> {
  private final Provider<TuDouCoinUseCase> useCaseProvider;

  public TuDouCoinViewModel_Factory(Provider<TuDouCoinUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public TuDouCoinViewModel get() {
    return newInstance(useCaseProvider.get());
  }

  public static TuDouCoinViewModel_Factory create(Provider<TuDouCoinUseCase> useCaseProvider) {
    return new TuDouCoinViewModel_Factory(useCaseProvider);
  }

  public static TuDouCoinViewModel newInstance(TuDouCoinUseCase useCase) {
    return new TuDouCoinViewModel(useCase);
  }
}
