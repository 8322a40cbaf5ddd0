/*
 * Registers TuDouCoinViewModel in two Dagger map multibindings keyed lazily by its class.
 * BindsModule maps the key to the injected view model as a ViewModel, and KeyModule maps the same
 * key to true.
 */
package com.dortavio.tdd.mall.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TuDouCoinViewModel_HiltModules {
  private TuDouCoinViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TuDouCoinViewModel.class)
    public abstract ViewModel binds(TuDouCoinViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TuDouCoinViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
