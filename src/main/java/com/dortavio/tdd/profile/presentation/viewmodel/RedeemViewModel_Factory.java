/*
 * Builds RedeemViewModel objects for Dagger from an ExchangeRedemptionUseCase held behind a
 * Provider. get() resolves the provider and passes the use case to newInstance, which is the only
 * place the view model constructor runs.
 */
package com.dortavio.tdd.profile.presentation.viewmodel;

import com.dortavio.tdd.profile.presentation.usecase.ExchangeRedemptionUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RedeemViewModel_Factory implements Factory<RedeemViewModel> {
  private final Provider<ExchangeRedemptionUseCase> exchangeRedemptionUseCaseProvider;

  public RedeemViewModel_Factory(
      Provider<ExchangeRedemptionUseCase> exchangeRedemptionUseCaseProvider) {
    this.exchangeRedemptionUseCaseProvider = exchangeRedemptionUseCaseProvider;
  }

  @Override
  public RedeemViewModel get() {
    // Each call asks the provider again and returns a newly constructed view model, because
    // nothing is cached here.
    return newInstance(exchangeRedemptionUseCaseProvider.get());
  }

  public static RedeemViewModel_Factory create(
      Provider<ExchangeRedemptionUseCase> exchangeRedemptionUseCaseProvider) {
    return new RedeemViewModel_Factory(exchangeRedemptionUseCaseProvider);
  }

  public static RedeemViewModel newInstance(ExchangeRedemptionUseCase exchangeRedemptionUseCase) {
    return new RedeemViewModel(exchangeRedemptionUseCase);
  }
}
