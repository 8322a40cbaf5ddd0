/*
 * Wraps KeyModule's constant true in a Dagger Factory. Both get and the static provide forward to
 * KeyModule.provide, and create always hands back the same shared instance, built lazily.
 */
package com.dortavio.tdd.kids.presentation.viewmodel;

import dagger.internal.Factory;

/**
 * Returns the constant true for the KeyModule entry, so one shared instance is enough.
 */
public final class KidsQingcaiDetectiveViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static KidsQingcaiDetectiveViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class defers building that instance until create is first called.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return KidsQingcaiDetectiveViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first loaded. The JVM's class initialization runs once and is
     * thread-safe, so no locking is needed here.
     */
    private static final KidsQingcaiDetectiveViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new KidsQingcaiDetectiveViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
