/*
 * Creates PlaybackSettingsViewModel objects, which need no dependencies. The factory is therefore
 * stateless, and create() returns one shared instance held lazily in InstanceHolder.
 */
package com.dortavio.tdd.profile.presentation.viewmodel;

import dagger.internal.Factory;

public final class PlaybackSettingsViewModel_Factory implements Factory<PlaybackSettingsViewModel> {
  @Override
  public PlaybackSettingsViewModel get() {
    // The factory is shared, but each call still constructs a new view model.
    return newInstance();
  }

  public static PlaybackSettingsViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PlaybackSettingsViewModel newInstance() {
    return new PlaybackSettingsViewModel();
  }

  private static final class InstanceHolder {
    private static final PlaybackSettingsViewModel_Factory INSTANCE = new PlaybackSettingsViewModel_Factory();
  }
}
