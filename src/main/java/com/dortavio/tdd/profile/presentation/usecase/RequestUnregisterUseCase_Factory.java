/*
 * Creates RequestUnregisterUseCase objects for Dagger, each built on a MoreSettingsRepository
 * pulled from the stored provider.
 */
package com.dortavio.tdd.profile.presentation.usecase;

import com.dortavio.tdd.profile.data.repository.MoreSettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestUnregisterUseCase_Factory implements Factory<RequestUnregisterUseCase> {
  private final Provider<MoreSettingsRepository> repositoryProvider;

  public RequestUnregisterUseCase_Factory(Provider<MoreSettingsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RequestUnregisterUseCase get() {
    // A fresh use case per call; whether the repository is reused is decided by the provider's
    // binding.
    return newInstance(repositoryProvider.get());
  }

  public static RequestUnregisterUseCase_Factory create(
      Provider<MoreSettingsRepository> repositoryProvider) {
    return new RequestUnregisterUseCase_Factory(repositoryProvider);
  }

  /**
   * Builds the use case from an existing repository, with no provider lookup.
   */
  public static RequestUnregisterUseCase newInstance(MoreSettingsRepository repository) {
    return new RequestUnregisterUseCase(repository);
  }
}
