/*
 * Supplies LoadFaqListUseCase to Dagger by taking a CustomerServiceRepository from the stored
 * provider each time one is needed.
 */
package com.dortavio.tdd.profile.presentation.usecase;

import com.dortavio.tdd.profile.data.repository.CustomerServiceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadFaqListUseCase_Factory implements Factory<LoadFaqListUseCase> {
  private final Provider<CustomerServiceRepository> repositoryProvider;

  public LoadFaqListUseCase_Factory(Provider<CustomerServiceRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoadFaqListUseCase get() {
    // A new use case per call; reuse of the repository rests with the provider's binding.
    return newInstance(repositoryProvider.get());
  }

  public static LoadFaqListUseCase_Factory create(
      Provider<CustomerServiceRepository> repositoryProvider) {
    return new LoadFaqListUseCase_Factory(repositoryProvider);
  }

  /**
   * Builds the use case straight from a repository, with no provider involved.
   */
  public static LoadFaqListUseCase newInstance(CustomerServiceRepository repository) {
    return new LoadFaqListUseCase(repository);
  }
}
