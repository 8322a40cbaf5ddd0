/*
 * A Dagger Factory for PlaybackSettingsRepository, whose single dependency is a KidsService. It
 * stores a Provider for that service and resolves it inside get(), so every call returns a new
 * repository built around whatever the provider supplies. newInstance builds the repository from a
 * KidsService passed in directly.
 */
package com.dortavio.tdd.profile.data.repository;

import com.dortavio.tdd.network.service.KidsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaybackSettingsRepository_Factory implements Factory<PlaybackSettingsRepository> {
  /**
   * Not resolved until get() runs, so building the factory does not create a KidsService.
   */
  private final Provider<KidsService> kidsServiceProvider;

  public PlaybackSettingsRepository_Factory(Provider<KidsService> kidsServiceProvider) {
    this.kidsServiceProvider = kidsServiceProvider;
  }

  @Override
  public PlaybackSettingsRepository get() {
    // Resolves the provider and constructs the repository; nothing is cached between calls.
    return newInstance(kidsServiceProvider.get());
  }

  public static PlaybackSettingsRepository_Factory create(
      Provider<KidsService> kidsServiceProvider) {
    return new PlaybackSettingsRepository_Factory(kidsServiceProvider);
  }

  public static PlaybackSettingsRepository newInstance(KidsService kidsService) {
    return new PlaybackSettingsRepository(kidsService);
  }
}
