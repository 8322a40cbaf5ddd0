/*
 * Binds PurchasedAlbumContentViewModel into Dagger's ViewModel map keyed by its class. It also
 * adds a true entry under that same key in a separate Boolean map.
 */
package com.dortavio.tdd.mall.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PurchasedAlbumContentViewModel_HiltModules {
  private PurchasedAlbumContentViewModel_HiltModules() {
  }

  /**
   * Abstract because its only member is a Binds method, which Dagger implements itself; the
   * private constructor keeps it from being created.
   */
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PurchasedAlbumContentViewModel.class)
    public abstract ViewModel binds(PurchasedAlbumContentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PurchasedAlbumContentViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
