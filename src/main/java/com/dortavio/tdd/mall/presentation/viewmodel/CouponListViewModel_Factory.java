/*
 * Creates CouponListViewModel objects for injection. On each get it fetches a
 * LoadCouponListUseCase from the stored provider and passes it to the constructor through
 * newInstance.
 */
package com.dortavio.tdd.mall.presentation.viewmodel;

import com.dortavio.tdd.mall.presentation.usecase.LoadCouponListUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponListViewModel_Factory implements Factory<CouponListViewModel> {
  private final Provider<LoadCouponListUseCase> loadCouponListUseCaseProvider;

  public CouponListViewModel_Factory(
      Provider<LoadCouponListUseCase> loadCouponListUseCaseProvider) {
    this.loadCouponListUseCaseProvider = loadCouponListUseCaseProvider;
  }

  @Override
  public CouponListViewModel get() {
    // Each call builds a fresh ViewModel; whether the use case object is shared depends on the
    // provider.
    return newInstance(loadCouponListUseCaseProvider.get());
  }

  public static CouponListViewModel_Factory create(
      Provider<LoadCouponListUseCase> loadCouponListUseCaseProvider) {
    return new CouponListViewModel_Factory(loadCouponListUseCaseProvider);
  }

  public static CouponListViewModel newInstance(LoadCouponListUseCase loadCouponListUseCase) {
    return new CouponListViewModel(loadCouponListUseCase);
  }
}
