/*
 * Factory form of KeyModule.provide, whose get returns the boxed true value. create always returns
 * one cached instance.
 */
package com.dortavio.tdd.mall.presentation.viewmodel;

import dagger.internal.Factory;

public final class KnowledgeMallViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * One instance can be shared because get reads no instance state.
   */
  public static KnowledgeMallViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return KnowledgeMallViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final KnowledgeMallViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new KnowledgeMallViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
