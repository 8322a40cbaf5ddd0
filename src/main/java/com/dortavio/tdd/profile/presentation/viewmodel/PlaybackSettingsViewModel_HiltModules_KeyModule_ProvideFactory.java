/*
 * Exposes KeyModule.provide() as a Dagger Factory<Boolean>. The factory has no fields, so every
 * create() call yields one shared instance.
 */
package com.dortavio.tdd.profile.presentation.viewmodel;

import dagger.internal.Factory;

public final class PlaybackSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PlaybackSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PlaybackSettingsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Holder idiom: the JVM builds INSTANCE on the first touch of InstanceHolder, and class
     * initialization makes that lazy creation thread-safe.
     */
    private static final PlaybackSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlaybackSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
