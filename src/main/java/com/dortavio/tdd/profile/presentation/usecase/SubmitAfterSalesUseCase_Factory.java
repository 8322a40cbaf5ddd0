/*
 * Supplies SubmitAfterSalesUseCase to Dagger, constructing each instance around an
 * AfterSalesRepository taken from the provider this factory keeps.
 */
package com.dortavio.tdd.profile.presentation.usecase;

import com.dortavio.tdd.profile.data.repository.AfterSalesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubmitAfterSalesUseCase_Factory implements Factory<SubmitAfterSalesUseCase> {
  private final Provider<AfterSalesRepository> repositoryProvider;

  public SubmitAfterSalesUseCase_Factory(Provider<AfterSalesRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SubmitAfterSalesUseCase get() {
    // Calls the provider every time and wraps the result in a new use case; nothing is cached
    // here.
    return newInstance(repositoryProvider.get());
  }

  public static SubmitAfterSalesUseCase_Factory create(
      Provider<AfterSalesRepository> repositoryProvider) {
    return new SubmitAfterSalesUseCase_Factory(repositoryProvider);
  }

  /**
   * Path for callers holding a repository who do not need a provider.
   */
  public static SubmitAfterSalesUseCase newInstance(AfterSalesRepository repository) {
    return new SubmitAfterSalesUseCase(repository);
  }
}
