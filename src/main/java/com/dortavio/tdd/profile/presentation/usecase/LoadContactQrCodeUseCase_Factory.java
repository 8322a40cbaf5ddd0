/*
 * Creates LoadContactQrCodeUseCase instances for Dagger, each wired to a CustomerServiceRepository
 * taken from the provider held in the field.
 */
package com.dortavio.tdd.profile.presentation.usecase;

import com.dortavio.tdd.profile.data.repository.CustomerServiceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadContactQrCodeUseCase_Factory implements Factory<LoadContactQrCodeUseCase> {
  private final Provider<CustomerServiceRepository> repositoryProvider;

  public LoadContactQrCodeUseCase_Factory(
      Provider<CustomerServiceRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoadContactQrCodeUseCase get() {
    // Queries the provider and builds a new use case per call, so nothing is reused here beyond
    // what the provider itself reuses.
    return newInstance(repositoryProvider.get());
  }

  public static LoadContactQrCodeUseCase_Factory create(
      Provider<CustomerServiceRepository> repositoryProvider) {
    return new LoadContactQrCodeUseCase_Factory(repositoryProvider);
  }

  /**
   * Skips the provider for callers that already own the repository.
   */
  public static LoadContactQrCodeUseCase newInstance(CustomerServiceRepository repository) {
    return new LoadContactQrCodeUseCase(repository);
  }
}
