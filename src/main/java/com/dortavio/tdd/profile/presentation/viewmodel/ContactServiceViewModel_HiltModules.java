/*
 * Registers ContactServiceViewModel in two Dagger map multibindings sharing one lazy class key.
 * BindsModule maps the key to the instance typed as ViewModel, and KeyModule maps the same key to
 * true.
 */
package com.dortavio.tdd.profile.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ContactServiceViewModel_HiltModules {
  private ContactServiceViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ContactServiceViewModel.class)
    public abstract ViewModel binds(ContactServiceViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ContactServiceViewModel.class)
    public static boolean provide() {
      // Constant marker; only the key being present matters.
      return true;
    }
  }
}
