/*
 * Provides PhysicalMallViewModel instances. The stored LoadPhysicalMallItemsUseCase provider is
 * resolved on every get, and the resolved use case goes to newInstance, which wraps the
 * constructor call.
 */
package com.dortavio.tdd.mall.presentation.viewmodel;

import com.dortavio.tdd.mall.presentation.usecase.LoadPhysicalMallItemsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhysicalMallViewModel_Factory implements Factory<PhysicalMallViewModel> {
  private final Provider<LoadPhysicalMallItemsUseCase> loadPhysicalMallItemsUseCaseProvider;

  public PhysicalMallViewModel_Factory(
      Provider<LoadPhysicalMallItemsUseCase> loadPhysicalMallItemsUseCaseProvider) {
    this.loadPhysicalMallItemsUseCaseProvider = loadPhysicalMallItemsUseCaseProvider;
  }

  @Override
  public PhysicalMallViewModel get() {
    return newInstance(loadPhysicalMallItemsUseCaseProvider.get());
  }

  /**
   * Does the same as calling the constructor with the same provider.
   */
  public static PhysicalMallViewModel_Factory create(
      Provider<LoadPhysicalMallItemsUseCase> loadPhysicalMallItemsUseCaseProvider) {
    return new PhysicalMallViewModel_Factory(loadPhysicalMallItemsUseCaseProvider);
  }

  /**
   * Usable without a provider when the use case is already in hand.
   */
  public static PhysicalMallViewModel newInstance(
      LoadPhysicalMallItemsUseCase loadPhysicalMallItemsUseCase) {
    return new PhysicalMallViewModel(loadPhysicalMallItemsUseCase);
  }
}
