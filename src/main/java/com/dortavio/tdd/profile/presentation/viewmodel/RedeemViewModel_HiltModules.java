/*
 * Adds RedeemViewModel to two Dagger map multibindings sharing one lazy class key. BindsModule
 * maps the key to the instance as a ViewModel, and KeyModule maps the same key to true.
 */
package com.dortavio.tdd.profile.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RedeemViewModel_HiltModules {
  private RedeemViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RedeemViewModel.class)
    public abstract ViewModel binds(RedeemViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RedeemViewModel.class)
    public static boolean provide() {
      // The value is a constant marker, so only the key's presence carries meaning.
      return true;
    }
  }
}
