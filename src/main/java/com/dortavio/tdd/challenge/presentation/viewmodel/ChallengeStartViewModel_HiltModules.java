/*
 * Registers ChallengeStartViewModel in two injection maps under its class key. KeyModule adds a
 * boolean marker and BindsModule adds the view model typed as ViewModel. The private constructors
 * keep the holders from being instantiated.
 */
package com.dortavio.tdd.challenge.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ChallengeStartViewModel_HiltModules {
  private ChallengeStartViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ChallengeStartViewModel.class)
    public static boolean provide() {
      // Only the key's presence matters, so the value is always true.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ChallengeStartViewModel.class)
    public abstract ViewModel binds(ChallengeStartViewModel vm);
  }
}
