/*
 * Builds PurchasedCoursesViewModel instances for Dagger from two stored providers. create() only
 * wraps the providers, so no dependency is fetched yet. Each get() call pulls one
 * ReadPurchasedUseCase and one LoadPurchasedCoursesUseCase and hands both to newInstance, which
 * calls the view model constructor.
 */
package com.dortavio.tdd.mall.presentation.viewmodel;

import com.dortavio.tdd.mall.presentation.usecase.LoadPurchasedCoursesUseCase;
import com.dortavio.tdd.mall.presentation.usecase.ReadPurchasedUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PurchasedCoursesViewModel_Factory implements Factory<PurchasedCoursesViewModel> {
  private final Provider<ReadPurchasedUseCase> readPurchasedUseCaseProvider;

  private final Provider<LoadPurchasedCoursesUseCase> loadPurchasedCoursesUseCaseProvider;

  public PurchasedCoursesViewModel_Factory(
      Provider<ReadPurchasedUseCase> readPurchasedUseCaseProvider,
      Provider<LoadPurchasedCoursesUseCase> loadPurchasedCoursesUseCaseProvider) {
    this.readPurchasedUseCaseProvider = readPurchasedUseCaseProvider;
    this.loadPurchasedCoursesUseCaseProvider = loadPurchasedCoursesUseCaseProvider;
  }

  @Override
  public PurchasedCoursesViewModel get() {
    // The providers are asked in constructor-argument order, read first and then load. Every call
    // asks them afresh and builds a new view model, so whether the use cases are shared depends on
    // how their providers are scoped.
    return newInstance(readPurchasedUseCaseProvider.get(), loadPurchasedCoursesUseCaseProvider.get());
  }

  public static PurchasedCoursesViewModel_Factory create(
      Provider<ReadPurchasedUseCase> readPurchasedUseCaseProvider,
      Provider<LoadPurchasedCoursesUseCase> loadPurchasedCoursesUseCaseProvider) {
    return new PurchasedCoursesViewModel_Factory(readPurchasedUseCaseProvider, loadPurchasedCoursesUseCaseProvider);
  }

  public static PurchasedCoursesViewModel newInstance(ReadPurchasedUseCase readPurchasedUseCase,
      LoadPurchasedCoursesUseCase loadPurchasedCoursesUseCase) {
    return new PurchasedCoursesViewModel(readPurchasedUseCase, loadPurchasedCoursesUseCase);
  }
}
