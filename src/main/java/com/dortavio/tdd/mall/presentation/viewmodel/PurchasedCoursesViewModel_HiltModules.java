/*
 * Registers PurchasedCoursesViewModel in two Dagger map multibindings keyed lazily by its class.
 * BindsModule maps that key to the injected view model typed as ViewModel. KeyModule maps the same
 * key to true, marking the class as present.
 */
package com.dortavio.tdd.mall.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PurchasedCoursesViewModel_HiltModules {
  private PurchasedCoursesViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PurchasedCoursesViewModel.class)
    public abstract ViewModel binds(PurchasedCoursesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PurchasedCoursesViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
