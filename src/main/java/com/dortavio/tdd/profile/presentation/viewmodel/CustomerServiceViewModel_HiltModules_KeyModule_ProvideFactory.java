/*
 * Adapts KeyModule.provide() to the Dagger Factory<Boolean> interface. With no fields to hold, one
 * shared instance serves every create() call.
 */
package com.dortavio.tdd.profile.presentation.viewmodel;

import dagger.internal.Factory;

public final class CustomerServiceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CustomerServiceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CustomerServiceViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The JVM initializes this on the first touch of InstanceHolder; class initialization
     * guarantees a single, thread-safe creation.
     */
    private static final CustomerServiceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CustomerServiceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
