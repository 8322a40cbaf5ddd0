/*
 * Produces UpdateStudySettingUseCase for Dagger, wiring each one to a PlaybackSettingsRepository
 * fetched from the provider held in the field.
 */
package com.dortavio.tdd.profile.presentation.usecase;

import com.dortavio.tdd.profile.data.repository.PlaybackSettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateStudySettingUseCase_Factory implements Factory<UpdateStudySettingUseCase> {
  private final Provider<PlaybackSettingsRepository> repositoryProvider;

  public UpdateStudySettingUseCase_Factory(
      Provider<PlaybackSettingsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UpdateStudySettingUseCase get() {
    // Every request yields a newly constructed use case; whether the repository instance repeats
    // depends on the provider.
    return newInstance(repositoryProvider.get());
  }

  public static UpdateStudySettingUseCase_Factory create(
      Provider<PlaybackSettingsRepository> repositoryProvider) {
    return new UpdateStudySettingUseCase_Factory(repositoryProvider);
  }

  /**
   * Builds the use case from a repository already at hand, bypassing the provider.
   */
  public static UpdateStudySettingUseCase newInstance(PlaybackSettingsRepository repository) {
    return new UpdateStudySettingUseCase(repository);
  }
}
