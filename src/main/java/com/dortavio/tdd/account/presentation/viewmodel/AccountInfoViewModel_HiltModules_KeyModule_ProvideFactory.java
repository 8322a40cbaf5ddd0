/*
 * Exposes KeyModule.provide to injection as a Factory of Boolean whose value is always true.
 * create hands out one shared stateless instance.
 */
package com.dortavio.tdd.account.presentation.viewmodel;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AccountInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The boolean from provide is autoboxed to Boolean to match Factory<Boolean>.
    return provide();
  }

  public static AccountInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AccountInfoViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final AccountInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AccountInfoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
