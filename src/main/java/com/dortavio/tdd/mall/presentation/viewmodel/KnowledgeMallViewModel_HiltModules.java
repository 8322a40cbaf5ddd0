/*
 * Holds two Dagger modules keyed by KnowledgeMallViewModel.class. BindsModule binds the concrete
 * ViewModel into a map of ViewModel, and KeyModule enters true under the same key.
 */
package com.dortavio.tdd.mall.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class KnowledgeMallViewModel_HiltModules {
  private KnowledgeMallViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The binding is abstract; Dagger fills it in by reusing the KnowledgeMallViewModel binding.
     */
    @Binds
    @IntoMap
    @LazyClassKey(KnowledgeMallViewModel.class)
    public abstract ViewModel binds(KnowledgeMallViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(KnowledgeMallViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
