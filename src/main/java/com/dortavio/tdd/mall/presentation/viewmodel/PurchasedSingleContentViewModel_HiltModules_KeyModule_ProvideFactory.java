/*
 * Exposes KeyModule's constant true as a Boolean through Dagger's Factory interface. Both get()
 * and the static provide() forward to KeyModule.provide() and never vary.
 */
package com.dortavio.tdd.mall.presentation.viewmodel;

import dagger.internal.Factory;

public final class PurchasedSingleContentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PurchasedSingleContentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PurchasedSingleContentViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers creating the one stateless instance until create() first touches it,
   * relying on JVM class initialization.
   */
  private static final class InstanceHolder {
    private static final PurchasedSingleContentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PurchasedSingleContentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
