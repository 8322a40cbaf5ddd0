/*
 * Produces InvalidCouponListViewModel for injection, using the same LoadCouponListUseCase type as
 * CouponListViewModel. get resolves the provider and leaves the constructor call to newInstance.
 */
package com.dortavio.tdd.mall.presentation.viewmodel;

import com.dortavio.tdd.mall.presentation.usecase.LoadCouponListUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InvalidCouponListViewModel_Factory implements Factory<InvalidCouponListViewModel> {
  private final Provider<LoadCouponListUseCase> loadCouponListUseCaseProvider;

  public InvalidCouponListViewModel_Factory(
      Provider<LoadCouponListUseCase> loadCouponListUseCaseProvider) {
    this.loadCouponListUseCaseProvider = loadCouponListUseCaseProvider;
  }

  @Override
  public InvalidCouponListViewModel get() {
    // The provider is read here, at get time, so building this factory does not yet build the use
    // case.
    return newInstance(loadCouponListUseCaseProvider.get());
  }

  public static InvalidCouponListViewModel_Factory create(
      Provider<LoadCouponListUseCase> loadCouponListUseCaseProvider) {
    return new InvalidCouponListViewModel_Factory(loadCouponListUseCaseProvider);
  }

  /**
   * Builds the ViewModel straight from a use case that is already resolved, without any provider.
   */
  public static InvalidCouponListViewModel newInstance(
      LoadCouponListUseCase loadCouponListUseCase) {
    return new InvalidCouponListViewModel(loadCouponListUseCase);
  }
}
