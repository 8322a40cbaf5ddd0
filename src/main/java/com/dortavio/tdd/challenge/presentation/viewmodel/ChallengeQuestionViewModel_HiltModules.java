/*
 * Registers ChallengeQuestionViewModel in two injection maps under its class key. KeyModule
 * contributes a boolean marker and BindsModule contributes the view model as a ViewModel. The
 * private constructors keep the holders uninstantiable.
 */
package com.dortavio.tdd.challenge.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ChallengeQuestionViewModel_HiltModules {
  private ChallengeQuestionViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ChallengeQuestionViewModel.class)
    public static boolean provide() {
      // The value carries no meaning; the presence of the class key is what registers the view
      // model.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ChallengeQuestionViewModel.class)
    public abstract ViewModel binds(ChallengeQuestionViewModel vm);
  }
}
