/*
 * Registers KidsFavoriteViewModel in map multibindings keyed by its class. BindsModule places the
 * instance in the ViewModel map, and KeyModule adds true under the same key so the key set
 * includes this class.
 */
package com.dortavio.tdd.kids.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class KidsFavoriteViewModel_HiltModules {
  private KidsFavoriteViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(KidsFavoriteViewModel.class)
    public abstract ViewModel binds(KidsFavoriteViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(KidsFavoriteViewModel.class)
    public static boolean provide() {
      // The value carries no information; only the entry's key counts.
      return true;
    }
  }
}
