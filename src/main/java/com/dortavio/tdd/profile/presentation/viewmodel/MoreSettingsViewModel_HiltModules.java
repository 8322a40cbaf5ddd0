/*
 * Registers MoreSettingsViewModel in two Dagger map multibindings under one lazy class key.
 * BindsModule maps the key to the instance typed as ViewModel, and KeyModule maps the same key to
 * true.
 */
package com.dortavio.tdd.profile.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MoreSettingsViewModel_HiltModules {
  private MoreSettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MoreSettingsViewModel.class)
    public abstract ViewModel binds(MoreSettingsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MoreSettingsViewModel.class)
    public static boolean provide() {
      // The value is a fixed marker, so only the key's presence is meaningful.
      return true;
    }
  }
}
