/*
 * Registers KidsKeywordSearchViewModel in map multibindings keyed by its class. BindsModule
 * contributes the instance to the ViewModel map, and KeyModule contributes true under the same key
 * so the class appears in the key set.
 */
package com.dortavio.tdd.kids.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class KidsKeywordSearchViewModel_HiltModules {
  private KidsKeywordSearchViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(KidsKeywordSearchViewModel.class)
    public abstract ViewModel binds(KidsKeywordSearchViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(KidsKeywordSearchViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
