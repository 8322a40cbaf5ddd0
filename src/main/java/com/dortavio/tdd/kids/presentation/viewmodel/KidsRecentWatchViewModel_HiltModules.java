/*
 * Registers KidsRecentWatchViewModel with Hilt's view model lookup through two map multibindings
 * keyed by KidsRecentWatchViewModel.class. BindsModule maps that key to the injected instance,
 * seen as a ViewModel. KeyModule maps the same key to true, which marks the class as a view model
 * Hilt can inject.
 */
package com.dortavio.tdd.kids.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Holds the two map entries that register KidsRecentWatchViewModel for injection.
 */
public final class KidsRecentWatchViewModel_HiltModules {
  private KidsRecentWatchViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(KidsRecentWatchViewModel.class)
    public abstract ViewModel binds(KidsRecentWatchViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(KidsRecentWatchViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
