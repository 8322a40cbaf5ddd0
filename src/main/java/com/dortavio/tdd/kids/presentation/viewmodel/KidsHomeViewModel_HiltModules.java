/*
 * Registers KidsHomeViewModel in map multibindings keyed by its class. BindsModule maps the class
 * to the instance as a ViewModel, and KeyModule maps the same class to true as a marker.
 */
package com.dortavio.tdd.kids.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class KidsHomeViewModel_HiltModules {
  private KidsHomeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(KidsHomeViewModel.class)
    public abstract ViewModel binds(KidsHomeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(KidsHomeViewModel.class)
    public static boolean provide() {
      // The value is always true; only the key's presence matters.
      return true;
    }
  }
}
