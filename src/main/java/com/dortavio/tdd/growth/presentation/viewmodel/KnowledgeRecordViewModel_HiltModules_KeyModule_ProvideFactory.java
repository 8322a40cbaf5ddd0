/*
 * Supplies the boolean from KeyModule.provide as a Factory<Boolean>, boxing it in get. create
 * returns one shared instance held in a nested holder class. The JVM initializes that class on
 * first access, so the instance is built lazily and only once.
 */
package com.dortavio.tdd.growth.presentation.viewmodel;

import dagger.internal.Factory;

public final class KnowledgeRecordViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static KnowledgeRecordViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return KnowledgeRecordViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final KnowledgeRecordViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new KnowledgeRecordViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
