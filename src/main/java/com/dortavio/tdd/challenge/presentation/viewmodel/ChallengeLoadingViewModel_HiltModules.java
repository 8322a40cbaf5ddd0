/*
 * Registers ChallengeLoadingViewModel in two injection maps keyed by its class. KeyModule adds a
 * boolean marker entry and BindsModule adds the view model itself typed as ViewModel. The private
 * constructors stop anyone creating these holders.
 */
package com.dortavio.tdd.challenge.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ChallengeLoadingViewModel_HiltModules {
  private ChallengeLoadingViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ChallengeLoadingViewModel.class)
    public static boolean provide() {
      // Only the key's presence matters; the value is always true.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ChallengeLoadingViewModel.class)
    public abstract ViewModel binds(ChallengeLoadingViewModel vm);
  }
}
