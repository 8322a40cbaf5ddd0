/*
 * Contributes PhysicalMallViewModel to two Dagger maps keyed by its class: the ViewModel binding
 * from BindsModule and a constant true from KeyModule.
 */
package com.dortavio.tdd.mall.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PhysicalMallViewModel_HiltModules {
  /**
   * Private constructor: the outer class only groups the nested modules.
   */
  private PhysicalMallViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PhysicalMallViewModel.class)
    public abstract ViewModel binds(PhysicalMallViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PhysicalMallViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
