/*
 * Builds MainViewModel for Dagger from one GetUserBadgeUseCase provider. create() wraps the
 * provider, get() resolves it on each call, and the static newInstance() calls the constructor, so
 * it also works with a use case that is already built.
 */
package com.dortavio.tdd.app.presentation.viewmodel.main;

import com.dortavio.tdd.app.presentation.usecase.main.GetUserBadgeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<GetUserBadgeUseCase> getUserBadgeUseCaseProvider;

  public MainViewModel_Factory(Provider<GetUserBadgeUseCase> getUserBadgeUseCaseProvider) {
    this.getUserBadgeUseCaseProvider = getUserBadgeUseCaseProvider;
  }

  @Override
  public MainViewModel get() {
    return newInstance(getUserBadgeUseCaseProvider.get());
  }

  public static MainViewModel_Factory create(
      Provider<GetUserBadgeUseCase> getUserBadgeUseCaseProvider) {
    return new MainViewModel_Factory(getUserBadgeUseCaseProvider);
  }

  public static MainViewModel newInstance(GetUserBadgeUseCase getUserBadgeUseCase) {
    return new MainViewModel(getUserBadgeUseCase);
  }
}
