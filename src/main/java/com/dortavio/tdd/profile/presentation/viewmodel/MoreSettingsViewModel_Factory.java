/*
 * Builds MoreSettingsViewModel objects for Dagger from three use cases, which request logout,
 * request unregistration and request the latest version. The providers are kept from construction.
 * Each get() resolves them and hands them to newInstance, the only caller of the view model
 * constructor. create() offers a static path that takes the providers in the same order as the
 * constructor.
 */
package com.dortavio.tdd.profile.presentation.viewmodel;

import com.dortavio.tdd.profile.presentation.usecase.RequestLatestVersionUseCase;
import com.dortavio.tdd.profile.presentation.usecase.RequestLogoutUseCase;
import com.dortavio.tdd.profile.presentation.usecase.RequestUnregisterUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoreSettingsViewModel_Factory implements Factory<MoreSettingsViewModel> {
  private final Provider<RequestLogoutUseCase> requestLogoutUseCaseProvider;

  private final Provider<RequestUnregisterUseCase> requestUnregisterUseCaseProvider;

  private final Provider<RequestLatestVersionUseCase> requestLatestVersionUseCaseProvider;

  public MoreSettingsViewModel_Factory(
      Provider<RequestLogoutUseCase> requestLogoutUseCaseProvider,
      Provider<RequestUnregisterUseCase> requestUnregisterUseCaseProvider,
      Provider<RequestLatestVersionUseCase> requestLatestVersionUseCaseProvider) {
    this.requestLogoutUseCaseProvider = requestLogoutUseCaseProvider;
    this.requestUnregisterUseCaseProvider = requestUnregisterUseCaseProvider;
    this.requestLatestVersionUseCaseProvider = requestLatestVersionUseCaseProvider;
  }

  @Override
  public MoreSettingsViewModel get() {
    // Arguments are evaluated left to right, so logout, unregister and latest-version providers
    // are queried in that order, and a new view model is built on every call.
    return newInstance(requestLogoutUseCaseProvider.get(), requestUnregisterUseCaseProvider.get(), requestLatestVersionUseCaseProvider.get());
  }

  public static MoreSettingsViewModel_Factory create(
      Provider<RequestLogoutUseCase> requestLogoutUseCaseProvider,
      Provider<RequestUnregisterUseCase> requestUnregisterUseCaseProvider,
      Provider<RequestLatestVersionUseCase> requestLatestVersionUseCaseProvider) {
    return new MoreSettingsViewModel_Factory(requestLogoutUseCaseProvider, requestUnregisterUseCaseProvider, requestLatestVersionUseCaseProvider);
  }

  public static MoreSettingsViewModel newInstance(RequestLogoutUseCase requestLogoutUseCase,
      RequestUnregisterUseCase requestUnregisterUseCase,
      RequestLatestVersionUseCase requestLatestVersionUseCase) {
    // Parameter order must follow the MoreSettingsViewModel constructor. Because each use case
    // type is distinct, a misordering is a compile error rather than a silent swap.
    return new MoreSettingsViewModel(requestLogoutUseCase, requestUnregisterUseCase, requestLatestVersionUseCase);
  }
}
