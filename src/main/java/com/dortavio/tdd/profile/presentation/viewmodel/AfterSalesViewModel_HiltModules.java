/*
 * Adds AfterSalesViewModel to two Dagger map multibindings under the same lazy class key.
 * BindsModule maps the key to the view model itself as a ViewModel, and KeyModule maps it to true.
 */
package com.dortavio.tdd.profile.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AfterSalesViewModel_HiltModules {
  private AfterSalesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AfterSalesViewModel.class)
    public abstract ViewModel binds(AfterSalesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AfterSalesViewModel.class)
    public static boolean provide() {
      // The value is constant, so only the key's presence in the Boolean map carries meaning.
      return true;
    }
  }
}
