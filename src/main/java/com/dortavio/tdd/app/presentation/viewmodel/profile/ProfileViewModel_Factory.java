/*
 * Builds ProfileViewModel for Dagger from three providers: the badge use case, the mall-products
 * use case and MainService. create() stores the providers in a new factory, get() resolves all
 * three at call time and passes them on, and only newInstance() invokes the view model
 * constructor.
 */
package com.dortavio.tdd.app.presentation.viewmodel.profile;

import com.dortavio.tdd.app.presentation.usecase.profile.GetProfileUserBadgeUseCase;
import com.dortavio.tdd.app.presentation.usecase.profile.LoadProfileMallProductsUseCase;
import com.dortavio.tdd.network.service.MainService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<GetProfileUserBadgeUseCase> getProfileUserBadgeUseCaseProvider;

  private final Provider<LoadProfileMallProductsUseCase> loadProfileMallProductsUseCaseProvider;

  private final Provider<MainService> mainServiceProvider;

  public ProfileViewModel_Factory(
      Provider<GetProfileUserBadgeUseCase> getProfileUserBadgeUseCaseProvider,
      Provider<LoadProfileMallProductsUseCase> loadProfileMallProductsUseCaseProvider,
      Provider<MainService> mainServiceProvider) {
    this.getProfileUserBadgeUseCaseProvider = getProfileUserBadgeUseCaseProvider;
    this.loadProfileMallProductsUseCaseProvider = loadProfileMallProductsUseCaseProvider;
    this.mainServiceProvider = mainServiceProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Each call resolves the providers again in constructor order. A change to that order here, in
    // newInstance() or in ProfileViewModel's constructor must be made in all three places
    // together.
    return newInstance(getProfileUserBadgeUseCaseProvider.get(), loadProfileMallProductsUseCaseProvider.get(), mainServiceProvider.get());
  }

  public static ProfileViewModel_Factory create(
      Provider<GetProfileUserBadgeUseCase> getProfileUserBadgeUseCaseProvider,
      Provider<LoadProfileMallProductsUseCase> loadProfileMallProductsUseCaseProvider,
      Provider<MainService> mainServiceProvider) {
    return new ProfileViewModel_Factory(getProfileUserBadgeUseCaseProvider, loadProfileMallProductsUseCaseProvider, mainServiceProvider);
  }

  public static ProfileViewModel newInstance(
      GetProfileUserBadgeUseCase getProfileUserBadgeUseCase,
      LoadProfileMallProductsUseCase loadProfileMallProductsUseCase, MainService mainService) {
    // No checks are made here, so whatever values are passed, including null, go straight to the
    // constructor.
    return new ProfileViewModel(getProfileUserBadgeUseCase, loadProfileMallProductsUseCase, mainService);
  }
}
