/*
 * Contributes KnowledgeScienceViewModel to two Dagger map bindings under the same lazy class key.
 * BindsModule maps the key to the view model as a ViewModel, and KeyModule maps it to the constant
 * true.
 */
package com.dortavio.tdd.growth.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class KnowledgeScienceViewModel_HiltModules {
  /**
   * Not meant to be instantiated; only the nested modules are used.
   */
  private KnowledgeScienceViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(KnowledgeScienceViewModel.class)
    public abstract ViewModel binds(KnowledgeScienceViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(KnowledgeScienceViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
