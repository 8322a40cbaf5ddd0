/*
 * Builds ContactServiceViewModel objects for Dagger, each from a LoadContactQrCodeUseCase obtained
 * from the stored Provider. get() resolves the provider and passes the use case to newInstance,
 * the single place the view model constructor is called.
 */
package com.dortavio.tdd.profile.presentation.viewmodel;

import com.dortavio.tdd.profile.presentation.usecase.LoadContactQrCodeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactServiceViewModel_Factory implements Factory<ContactServiceViewModel> {
  private final Provider<LoadContactQrCodeUseCase> loadContactQrCodeUseCaseProvider;

  public ContactServiceViewModel_Factory(
      Provider<LoadContactQrCodeUseCase> loadContactQrCodeUseCaseProvider) {
    this.loadContactQrCodeUseCaseProvider = loadContactQrCodeUseCaseProvider;
  }

  @Override
  public ContactServiceViewModel get() {
    // The provider is queried anew on every call, and each call returns a fresh view model.
    return newInstance(loadContactQrCodeUseCaseProvider.get());
  }

  public static ContactServiceViewModel_Factory create(
      Provider<LoadContactQrCodeUseCase> loadContactQrCodeUseCaseProvider) {
    return new ContactServiceViewModel_Factory(loadContactQrCodeUseCaseProvider);
  }

  public static ContactServiceViewModel newInstance(
      LoadContactQrCodeUseCase loadContactQrCodeUseCase) {
    return new ContactServiceViewModel(loadContactQrCodeUseCase);
  }
}
