/*
 * Registers PurchasedSingleContentViewModel in two Dagger map multibindings keyed lazily by its
 * class. BindsModule maps the key to the injected view model as a ViewModel. KeyModule maps the
 * same key to true, flagging that class as available.
 */
package com.dortavio.tdd.mall.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PurchasedSingleContentViewModel_HiltModules {
  private PurchasedSingleContentViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PurchasedSingleContentViewModel.class)
    public abstract ViewModel binds(PurchasedSingleContentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PurchasedSingleContentViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
