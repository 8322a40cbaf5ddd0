/*
 * Serves RequestLogoutUseCase to Dagger, giving each instance a MoreSettingsRepository fetched
 * from the held provider.
 */
package com.dortavio.tdd.profile.presentation.usecase;

import com.dortavio.tdd.profile.data.repository.MoreSettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestLogoutUseCase_Factory implements Factory<RequestLogoutUseCase> {
  private final Provider<MoreSettingsRepository> repositoryProvider;

  public RequestLogoutUseCase_Factory(Provider<MoreSettingsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RequestLogoutUseCase get() {
    // No instance is kept between calls; each get asks the provider and constructs anew.
    return newInstance(repositoryProvider.get());
  }

  public static RequestLogoutUseCase_Factory create(
      Provider<MoreSettingsRepository> repositoryProvider) {
    return new RequestLogoutUseCase_Factory(repositoryProvider);
  }

  /**
   * Direct constructor route taking a repository in place of a provider.
   */
  public static RequestLogoutUseCase newInstance(MoreSettingsRepository repository) {
    return new RequestLogoutUseCase(repository);
  }
}
