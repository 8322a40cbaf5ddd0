/*
 * Exposes KeyModule's constant true as a Boolean through Dagger's Factory interface. Both get()
 * and the static provide() delegate to KeyModule.provide(), so every caller sees the same value.
 */
package com.dortavio.tdd.mall.presentation.viewmodel;

import dagger.internal.Factory;

public final class PurchasedCoursesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PurchasedCoursesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PurchasedCoursesViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder delays building the single stateless instance until create() first reads it.
   * JVM class initialization runs that setup once, lazily.
   */
  private static final class InstanceHolder {
    private static final PurchasedCoursesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PurchasedCoursesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
