/*
 * Declares the Dagger bindings that let CouponListViewModel be found by class. One IntoMap binding
 * maps the class to the ViewModel, and a parallel IntoMap entry puts true under the same key.
 */
package com.dortavio.tdd.mall.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CouponListViewModel_HiltModules {
  private CouponListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds adds no factory of its own; the map entry reuses whatever binding constructs
     * CouponListViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CouponListViewModel.class)
    public abstract ViewModel binds(CouponListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CouponListViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
