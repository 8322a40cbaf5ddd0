/*
 * Declares two modules that add VerifyCodeViewModel under its class key. BindsModule maps it into
 * the ViewModel map, and KeyModule maps the same key to true.
 */
package com.dortavio.tdd.account.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class VerifyCodeViewModel_HiltModules {
  private VerifyCodeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(VerifyCodeViewModel.class)
    public abstract ViewModel binds(VerifyCodeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(VerifyCodeViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
