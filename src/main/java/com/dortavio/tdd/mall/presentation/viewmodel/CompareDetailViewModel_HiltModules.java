/*
 * Registers CompareDetailViewModel in two Dagger maps keyed by its class. BindsModule maps the
 * class to the ViewModel Dagger constructs, and KeyModule maps the same class to true.
 */
package com.dortavio.tdd.mall.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CompareDetailViewModel_HiltModules {
  /**
   * Private so nothing outside can create the holder; it only groups the two nested modules.
   */
  private CompareDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CompareDetailViewModel.class)
    public abstract ViewModel binds(CompareDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CompareDetailViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
