/*
 * Registers KidsMaterialListViewModel with Hilt's view model lookup through two map multibindings
 * that share the key KidsMaterialListViewModel.class. BindsModule maps that key to the injected
 * instance, exposed as a plain ViewModel. KeyModule maps the same key to true, which marks the
 * class as an injectable view model.
 */
package com.dortavio.tdd.kids.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Holds the two map entries that register KidsMaterialListViewModel for injection.
 */
public final class KidsMaterialListViewModel_HiltModules {
  private KidsMaterialListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(KidsMaterialListViewModel.class)
    public abstract ViewModel binds(KidsMaterialListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(KidsMaterialListViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
