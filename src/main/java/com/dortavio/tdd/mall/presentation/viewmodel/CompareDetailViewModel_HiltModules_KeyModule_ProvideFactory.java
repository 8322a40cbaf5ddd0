/*
 * Supplies the true flag from KeyModule.provide through the Factory interface. The factory holds
 * no state, so create hands out one shared instance.
 */
package com.dortavio.tdd.mall.presentation.viewmodel;

import dagger.internal.Factory;

public final class CompareDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CompareDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CompareDetailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy holder: INSTANCE is built when create first touches this class, and JVM class
   * initialization makes that happen once, even across threads.
   */
  private static final class InstanceHolder {
    private static final CompareDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CompareDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
