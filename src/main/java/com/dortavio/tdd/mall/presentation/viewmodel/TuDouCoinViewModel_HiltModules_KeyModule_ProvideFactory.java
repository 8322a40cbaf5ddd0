/*
 * Exposes KeyModule's constant true as a Boolean Factory for Dagger. get() and the static
 * provide() both forward to KeyModule.provide().
 */
package com.dortavio.tdd.mall.presentation.viewmodel;

import dagger.internal.Factory;

public final class TuDouCoinViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TuDouCoinViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TuDouCoinViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * One stateless instance is built lazily, on create()'s first use, via JVM class initialization.
   */
  private static final class InstanceHolder {
    private static final TuDouCoinViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TuDouCoinViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
