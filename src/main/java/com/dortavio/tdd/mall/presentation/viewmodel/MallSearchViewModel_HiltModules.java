/*
 * Registers MallSearchViewModel in Dagger's class-keyed ViewModel map, and puts a companion
 * Boolean entry under the same key.
 */
package com.dortavio.tdd.mall.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MallSearchViewModel_HiltModules {
  private MallSearchViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MallSearchViewModel.class)
    public abstract ViewModel binds(MallSearchViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MallSearchViewModel.class)
    public static boolean provide() {
      // Constant true; the entry marks MallSearchViewModel.class as present in the key map.
      return true;
    }
  }
}
