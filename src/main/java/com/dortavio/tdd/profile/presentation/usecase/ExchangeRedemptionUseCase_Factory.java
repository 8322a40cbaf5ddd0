/*
 * Makes ExchangeRedemptionUseCase instances for Dagger from a RedeemRepository provider that the
 * factory keeps for its whole life.
 */
package com.dortavio.tdd.profile.presentation.usecase;

import com.dortavio.tdd.profile.data.repository.RedeemRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExchangeRedemptionUseCase_Factory implements Factory<ExchangeRedemptionUseCase> {
  private final Provider<RedeemRepository> repositoryProvider;

  public ExchangeRedemptionUseCase_Factory(Provider<RedeemRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ExchangeRedemptionUseCase get() {
    // Each call asks the provider again and constructs a fresh use case; whether the repository is
    // shared depends on the provider's binding.
    return newInstance(repositoryProvider.get());
  }

  public static ExchangeRedemptionUseCase_Factory create(
      Provider<RedeemRepository> repositoryProvider) {
    return new ExchangeRedemptionUseCase_Factory(repositoryProvider);
  }

  /**
   * Builds the use case from a repository the caller already has, skipping the provider.
   */
  public static ExchangeRedemptionUseCase newInstance(RedeemRepository repository) {
    return new ExchangeRedemptionUseCase(repository);
  }
}
