/*
 * Wraps KeyModule.provide, which returns true, as a Factory<Boolean>. create hands out one shared
 * instance from InstanceHolder, created when that class is first initialized, and get boxes the
 * result on each call.
 */
package com.dortavio.tdd.growth.presentation.viewmodel;

import dagger.internal.Factory;

public final class StudyRecordViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static StudyRecordViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return StudyRecordViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final StudyRecordViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StudyRecordViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
