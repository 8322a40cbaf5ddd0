/*
 * Places PlaybackSettingsViewModel into two Dagger map multibindings under the same lazy class
 * key. BindsModule maps the key to the instance as a ViewModel, and KeyModule maps it to the
 * constant true.
 */
package com.dortavio.tdd.profile.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PlaybackSettingsViewModel_HiltModules {
  private PlaybackSettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PlaybackSettingsViewModel.class)
    public abstract ViewModel binds(PlaybackSettingsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PlaybackSettingsViewModel.class)
    public static boolean provide() {
      // This never varies, so only the key being present in the Boolean map carries information.
      return true;
    }
  }
}
