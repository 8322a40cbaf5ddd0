/*
 * Registers AccountInfoViewModel in two maps keyed lazily by its class. BindsModule binds it as a
 * ViewModel, and KeyModule maps the same key to true.
 */
package com.dortavio.tdd.account.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AccountInfoViewModel_HiltModules {
  /**
   * Private constructors here and in both nested modules block instantiation. No instance is
   * needed, because binds is abstract and provide is static.
   */
  private AccountInfoViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AccountInfoViewModel.class)
    public abstract ViewModel binds(AccountInfoViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AccountInfoViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
