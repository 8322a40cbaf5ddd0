/*
 * Creates AfterSalesViewModel objects for Dagger from a single dependency, a
 * SubmitAfterSalesUseCase taken from the stored Provider. get() resolves the provider and hands
 * the use case to newInstance, which is the one place the view model constructor runs.
 */
package com.dortavio.tdd.profile.presentation.viewmodel;

import com.dortavio.tdd.profile.presentation.usecase.SubmitAfterSalesUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AfterSalesViewModel_Factory implements Factory<AfterSalesViewModel> {
  private final Provider<SubmitAfterSalesUseCase> submitAfterSalesUseCaseProvider;

  public AfterSalesViewModel_Factory(
      Provider<SubmitAfterSalesUseCase> submitAfterSalesUseCaseProvider) {
    this.submitAfterSalesUseCaseProvider = submitAfterSalesUseCaseProvider;
  }

  @Override
  public AfterSalesViewModel get() {
    // The provider is asked again on each call, and a new view model is returned every time,
    // because nothing is cached here.
    return newInstance(submitAfterSalesUseCaseProvider.get());
  }

  public static AfterSalesViewModel_Factory create(
      Provider<SubmitAfterSalesUseCase> submitAfterSalesUseCaseProvider) {
    return new AfterSalesViewModel_Factory(submitAfterSalesUseCaseProvider);
  }

  public static AfterSalesViewModel newInstance(SubmitAfterSalesUseCase submitAfterSalesUseCase) {
    return new AfterSalesViewModel(submitAfterSalesUseCase);
  }
}
