/*
 * Produces FetchStudySettingUseCase objects for Dagger, pulling a PlaybackSettingsRepository from
 * the stored provider whenever one is requested.
 */
package com.dortavio.tdd.profile.presentation.usecase;

import com.dortavio.tdd.profile.data.repository.PlaybackSettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FetchStudySettingUseCase_Factory implements Factory<FetchStudySettingUseCase> {
  private final Provider<PlaybackSettingsRepository> repositoryProvider;

  public FetchStudySettingUseCase_Factory(
      Provider<PlaybackSettingsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FetchStudySettingUseCase get() {
    // No use case is cached: every get yields a new one, and the repository is as shared as the
    // provider makes it.
    return newInstance(repositoryProvider.get());
  }

  public static FetchStudySettingUseCase_Factory create(
      Provider<PlaybackSettingsRepository> repositoryProvider) {
    return new FetchStudySettingUseCase_Factory(repositoryProvider);
  }

  /**
   * Direct construction path for callers holding a repository rather than a provider.
   */
  public static FetchStudySettingUseCase newInstance(PlaybackSettingsRepository repository) {
    return new FetchStudySettingUseCase(repository);
  }
}
