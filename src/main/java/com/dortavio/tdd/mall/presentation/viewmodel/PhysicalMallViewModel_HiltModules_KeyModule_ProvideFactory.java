/*
 * Surfaces KeyModule.provide as a Dagger Factory. get boxes the true value, and create returns the
 * one held instance.
 */
package com.dortavio.tdd.mall.presentation.viewmodel;

import dagger.internal.Factory;

public final class PhysicalMallViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PhysicalMallViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PhysicalMallViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy holder: INSTANCE is created on the first call to create, and only once, with the JVM
   * handling first calls that come in at the same time.
   */
  private static final class InstanceHolder {
    private static final PhysicalMallViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PhysicalMallViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
