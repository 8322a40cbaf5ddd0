/*
 * Builds RequestLatestVersionUseCase for Dagger, getting a MoreSettingsRepository from the
 * provider stored at construction on each request.
 */
package com.dortavio.tdd.profile.presentation.usecase;

import com.dortavio.tdd.profile.data.repository.MoreSettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestLatestVersionUseCase_Factory implements Factory<RequestLatestVersionUseCase> {
  private final Provider<MoreSettingsRepository> repositoryProvider;

  public RequestLatestVersionUseCase_Factory(
      Provider<MoreSettingsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RequestLatestVersionUseCase get() {
    // Creates a new use case each time rather than caching one; the repository is shared only as
    // far as the provider returns the same instance.
    return newInstance(repositoryProvider.get());
  }

  public static RequestLatestVersionUseCase_Factory create(
      Provider<MoreSettingsRepository> repositoryProvider) {
    return new RequestLatestVersionUseCase_Factory(repositoryProvider);
  }

  /**
   * Lets callers supply a repository directly instead of a provider.
   */
  public static RequestLatestVersionUseCase newInstance(MoreSettingsRepository repository) {
    return new RequestLatestVersionUseCase(repository);
  }
}
