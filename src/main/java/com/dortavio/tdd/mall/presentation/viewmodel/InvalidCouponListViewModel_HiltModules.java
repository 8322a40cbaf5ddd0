/*
 * Puts InvalidCouponListViewModel into two multibound maps keyed by its class. BindsModule
 * contributes the ViewModel itself, and KeyModule contributes a true marker.
 */
package com.dortavio.tdd.mall.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class InvalidCouponListViewModel_HiltModules {
  private InvalidCouponListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(InvalidCouponListViewModel.class)
    public abstract ViewModel binds(InvalidCouponListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(InvalidCouponListViewModel.class)
    public static boolean provide() {
      // The value is the constant true, so the entry's meaning lies in its class key.
      return true;
    }
  }
}
