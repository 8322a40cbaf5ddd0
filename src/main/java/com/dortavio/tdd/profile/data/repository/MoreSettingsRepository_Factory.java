/*
 * A Dagger Factory for MoreSettingsRepository, which needs both a LoginService and a
 * ProfileService. The factory stores one Provider for each service. On every get() it resolves
 * both and hands them to the repository constructor, building a new repository each time. create
 * and the public constructor take the providers in the same order, login first and then profile.
 * newInstance accepts already resolved services.
 */
package com.dortavio.tdd.profile.data.repository;

import com.dortavio.tdd.network.service.LoginService;
import com.dortavio.tdd.network.service.ProfileService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoreSettingsRepository_Factory implements Factory<MoreSettingsRepository> {
  /**
   * Supplies the first constructor argument; it is resolved anew on each get() call.
   */
  private final Provider<LoginService> loginServiceProvider;

  /**
   * Supplies the second constructor argument, resolved after the login service within the same
   * get() call.
   */
  private final Provider<ProfileService> profileServiceProvider;

  public MoreSettingsRepository_Factory(Provider<LoginService> loginServiceProvider,
      Provider<ProfileService> profileServiceProvider) {
    this.loginServiceProvider = loginServiceProvider;
    this.profileServiceProvider = profileServiceProvider;
  }

  @Override
  public MoreSettingsRepository get() {
    // Java evaluates the arguments left to right, so the LoginService provider is always queried
    // before the ProfileService provider.
    return newInstance(loginServiceProvider.get(), profileServiceProvider.get());
  }

  public static MoreSettingsRepository_Factory create(
      Provider<LoginService> loginServiceProvider,
      Provider<ProfileService> profileServiceProvider) {
    // The argument order mirrors the constructor, login provider first and profile provider
    // second.
    return new MoreSettingsRepository_Factory(loginServiceProvider, profileServiceProvider);
  }

  public static MoreSettingsRepository newInstance(LoginService loginService,
      ProfileService profileService) {
    return new MoreSettingsRepository(loginService, profileService);
  }
}
