/*
 * Wraps KeyModule.provide() as a Dagger Factory<Boolean>. Since the factory is stateless, create()
 * returns one shared instance.
 */
package com.dortavio.tdd.profile.presentation.viewmodel;

import dagger.internal.Factory;

public final class ContactServiceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ContactServiceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ContactServiceViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Holder idiom: INSTANCE is created on the first access to InstanceHolder, and JVM class
     * initialization makes that thread-safe.
     */
    private static final ContactServiceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ContactServiceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
