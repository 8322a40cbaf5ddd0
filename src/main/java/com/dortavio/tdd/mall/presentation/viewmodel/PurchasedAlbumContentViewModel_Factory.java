/*
 * Creates PurchasedAlbumContentViewModel for injection. A LoadPurchasedAlbumContentUseCase
 * provider is stored at construction. get resolves it and passes the use case to newInstance,
 * which invokes the ViewModel constructor, so each call gives a new ViewModel.
 */
package com.dortavio.tdd.mall.presentation.viewmodel;

import com.dortavio.tdd.mall.presentation.usecase.LoadPurchasedAlbumContentUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PurchasedAlbumContentViewModel_Factory implements Factory<PurchasedAlbumContentViewModel> {
  /**
   * Holds a provider rather than a use case, so creating the factory does not create the use case.
   */
  private final Provider<LoadPurchasedAlbumContentUseCase> loadPurchasedAlbumContentUseCaseProvider;

  public PurchasedAlbumContentViewModel_Factory(
      Provider<LoadPurchasedAlbumContentUseCase> loadPurchasedAlbumContentUseCaseProvider) {
    this.loadPurchasedAlbumContentUseCaseProvider = loadPurchasedAlbumContentUseCaseProvider;
  }

  @Override
  public PurchasedAlbumContentViewModel get() {
    return newInstance(loadPurchasedAlbumContentUseCaseProvider.get());
  }

  public static PurchasedAlbumContentViewModel_Factory create(
      Provider<LoadPurchasedAlbumContentUseCase> loadPurchasedAlbumContentUseCaseProvider) {
    return new PurchasedAlbumContentViewModel_Factory(loadPurchasedAlbumContentUseCaseProvider);
  }

  /**
   * Builds the ViewModel from a use case the caller already holds, without going through the
   * provider.
   */
  public static PurchasedAlbumContentViewModel newInstance(
      LoadPurchasedAlbumContentUseCase loadPurchasedAlbumContentUseCase) {
    return new PurchasedAlbumContentViewModel(loadPurchasedAlbumContentUseCase);
  }
}
