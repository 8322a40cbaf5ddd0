/*
 * Builds CustomerServiceViewModel objects for Dagger from a LoadFaqListUseCase held behind a
 * Provider. get() resolves that provider and forwards the result to newInstance, which alone calls
 * the view model constructor.
 */
package com.dortavio.tdd.profile.presentation.viewmodel;

import com.dortavio.tdd.profile.presentation.usecase.LoadFaqListUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomerServiceViewModel_Factory implements Factory<CustomerServiceViewModel> {
  private final Provider<LoadFaqListUseCase> loadFaqListUseCaseProvider;

  public CustomerServiceViewModel_Factory(
      Provider<LoadFaqListUseCase> loadFaqListUseCaseProvider) {
    this.loadFaqListUseCaseProvider = loadFaqListUseCaseProvider;
  }

  @Override
  public CustomerServiceViewModel get() {
    // No caching: each call fetches from the provider and creates a new view model.
    return newInstance(loadFaqListUseCaseProvider.get());
  }

  public static CustomerServiceViewModel_Factory create(
      Provider<LoadFaqListUseCase> loadFaqListUseCaseProvider) {
    return new CustomerServiceViewModel_Factory(loadFaqListUseCaseProvider);
  }

  public static CustomerServiceViewModel newInstance(LoadFaqListUseCase loadFaqListUseCase) {
    return new CustomerServiceViewModel(loadFaqListUseCase);
  }
}
