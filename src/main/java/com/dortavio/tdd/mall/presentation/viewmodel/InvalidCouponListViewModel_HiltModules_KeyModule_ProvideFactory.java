/*
 * Wraps KeyModule.provide as a Boolean factory for the graph. get boxes the result, and create
 * returns the holder's single instance.
 */
package com.dortavio.tdd.mall.presentation.viewmodel;

import dagger.internal.Factory;

public final class InvalidCouponListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static InvalidCouponListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return InvalidCouponListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Initialization-on-demand holder: the JVM builds INSTANCE once, on first access, and its class
   * initialization handles threads.
   */
  private static final class InstanceHolder {
    private static final InvalidCouponListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InvalidCouponListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
