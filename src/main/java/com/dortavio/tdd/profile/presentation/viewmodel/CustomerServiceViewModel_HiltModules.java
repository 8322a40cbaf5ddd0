/*
 * Puts CustomerServiceViewModel into two Dagger map multibindings under the same lazy class key.
 * BindsModule maps the key to the instance as a ViewModel, and KeyModule maps it to the constant
 * true.
 */
package com.dortavio.tdd.profile.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CustomerServiceViewModel_HiltModules {
  private CustomerServiceViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CustomerServiceViewModel.class)
    public abstract ViewModel binds(CustomerServiceViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CustomerServiceViewModel.class)
    public static boolean provide() {
      // The value never varies, so only the key's presence in the map carries information.
      return true;
    }
  }
}
