/*
 * Adapts the static KeyModule.provide to a Factory<Boolean>; create hands out the single instance,
 * which is built lazily.
 */
package com.dortavio.tdd.mall.presentation.viewmodel;

import dagger.internal.Factory;

public final class MallSearchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MallSearchViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MallSearchViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Class initialization runs once, so INSTANCE is built exactly once, on the first create call.
   */
  private static final class InstanceHolder {
    private static final MallSearchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MallSearchViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
