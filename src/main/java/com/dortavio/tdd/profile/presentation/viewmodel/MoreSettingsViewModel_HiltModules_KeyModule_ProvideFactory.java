/*
 * Turns KeyModule.provide() into a Dagger Factory<Boolean>. The factory keeps no state, so
 * create() returns one shared instance.
 */
package com.dortavio.tdd.profile.presentation.viewmodel;

import dagger.internal.Factory;

public final class MoreSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MoreSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MoreSettingsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * This is created lazily on the first access to InstanceHolder, and JVM class initialization
     * makes that creation thread-safe.
     */
    private static final MoreSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MoreSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
