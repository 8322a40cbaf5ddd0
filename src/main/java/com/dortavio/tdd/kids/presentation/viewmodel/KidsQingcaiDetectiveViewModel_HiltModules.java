/*
 * Registers KidsQingcaiDetectiveViewModel for Hilt's view model lookup with two map multibindings
 * under the key KidsQingcaiDetectiveViewModel.class. BindsModule maps the key to the injected
 * instance, typed as ViewModel. KeyModule maps the same key to true, which flags the class as a
 * view model Hilt may build.
 */
package com.dortavio.tdd.kids.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Holds the two map entries that register KidsQingcaiDetectiveViewModel for injection.
 */
public final class KidsQingcaiDetectiveViewModel_HiltModules {
  private KidsQingcaiDetectiveViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(KidsQingcaiDetectiveViewModel.class)
    public abstract ViewModel binds(KidsQingcaiDetectiveViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(KidsQingcaiDetectiveViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
