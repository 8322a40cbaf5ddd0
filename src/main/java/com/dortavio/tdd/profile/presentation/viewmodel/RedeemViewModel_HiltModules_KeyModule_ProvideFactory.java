/*
 * Wraps KeyModule.provide() as a Dagger Factory<Boolean>. The factory is stateless, so create()
 * hands out one shared instance.
 */
package com.dortavio.tdd.profile.presentation.viewmodel;

import dagger.internal.Factory;

public final class RedeemViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RedeemViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RedeemViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The JVM initializes this on the first access to InstanceHolder, and class initialization
     * makes the creation thread-safe.
     */
    private static final RedeemViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RedeemViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
