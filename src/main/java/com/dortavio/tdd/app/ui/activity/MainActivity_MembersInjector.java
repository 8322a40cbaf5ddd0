/*
 * Fills MainActivity's injected fields from two providers. create() builds the injector, and
 * injectMembers() resolves MainService and then RequestLatestVersionUseCase, assigning each
 * through its static helper.
 */
package com.dortavio.tdd.app.ui.activity;

import com.dortavio.tdd.network.service.MainService;
import com.dortavio.tdd.profile.presentation.usecase.RequestLatestVersionUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainService> mainServiceProvider;

  private final Provider<RequestLatestVersionUseCase> requestLatestVersionUseCaseProvider;

  public MainActivity_MembersInjector(Provider<MainService> mainServiceProvider,
      Provider<RequestLatestVersionUseCase> requestLatestVersionUseCaseProvider) {
    this.mainServiceProvider = mainServiceProvider;
    this.requestLatestVersionUseCaseProvider = requestLatestVersionUseCaseProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<MainService> mainServiceProvider,
      Provider<RequestLatestVersionUseCase> requestLatestVersionUseCaseProvider) {
    return new MainActivity_MembersInjector(mainServiceProvider, requestLatestVersionUseCaseProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Fields are set one at a time, so if the second provider throws, mainService is already
    // assigned while requestLatestVersionUseCase keeps its previous value.
    injectMainService(instance, mainServiceProvider.get());
    injectRequestLatestVersionUseCase(instance, requestLatestVersionUseCaseProvider.get());
  }

  public static void injectMainService(MainActivity instance, MainService mainService) {
    // The field is written directly, so MainActivity's field must be visible within this package
    // and cannot be private.
    instance.mainService = mainService;
  }

  public static void injectRequestLatestVersionUseCase(MainActivity instance,
      RequestLatestVersionUseCase requestLatestVersionUseCase) {
    instance.requestLatestVersionUseCase = requestLatestVersionUseCase;
  }
}
