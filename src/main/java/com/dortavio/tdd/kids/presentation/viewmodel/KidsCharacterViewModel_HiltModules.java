/*
 * Registers KidsCharacterViewModel in map multibindings keyed by its class. BindsModule puts the
 * instance into the ViewModel map, and KeyModule adds true under the same key to mark the class as
 * present.
 */
package com.dortavio.tdd.kids.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class KidsCharacterViewModel_HiltModules {
  private KidsCharacterViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(KidsCharacterViewModel.class)
    public abstract ViewModel binds(KidsCharacterViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(KidsCharacterViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
