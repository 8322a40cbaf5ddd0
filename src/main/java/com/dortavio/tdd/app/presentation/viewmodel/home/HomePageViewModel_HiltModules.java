/*
 * Registers HomePageViewModel with Dagger's multibinding maps. BindsModule puts the view model
 * into a map of ViewModel bindings, and KeyModule puts true under the same class key into a map of
 * booleans.
 */
package com.dortavio.tdd.app.presentation.viewmodel.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HomePageViewModel_HiltModules {
  private HomePageViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(HomePageViewModel.class)
    public abstract ViewModel binds(HomePageViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(HomePageViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
