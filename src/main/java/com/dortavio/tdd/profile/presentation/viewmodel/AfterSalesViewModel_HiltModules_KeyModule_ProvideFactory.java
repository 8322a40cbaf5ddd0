/*
 * Exposes KeyModule.provide() as a Dagger Factory<Boolean>. The factory holds no state, so
 * create() always hands back one shared instance.
 */
package com.dortavio.tdd.profile.presentation.viewmodel;

import dagger.internal.Factory;

public final class AfterSalesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AfterSalesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AfterSalesViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The JVM builds INSTANCE on the first access to InstanceHolder, and class initialization
     * makes that lazy setup thread-safe without locks.
     */
    private static final AfterSalesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AfterSalesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
