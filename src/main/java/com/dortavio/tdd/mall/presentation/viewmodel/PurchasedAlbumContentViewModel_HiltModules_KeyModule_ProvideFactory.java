/*
 * Turns KeyModule.provide into a Factory<Boolean>. get returns the boxed true, and create always
 * returns the one instance held by InstanceHolder.
 */
package com.dortavio.tdd.mall.presentation.viewmodel;

import dagger.internal.Factory;

public final class PurchasedAlbumContentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PurchasedAlbumContentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PurchasedAlbumContentViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Initialization-on-demand holder; the instance is built once, the first time create runs.
   */
  private static final class InstanceHolder {
    private static final PurchasedAlbumContentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PurchasedAlbumContentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
