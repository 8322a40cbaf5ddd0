/*
 * Adapts PhoneLoginViewModel_HiltModules.KeyModule.provide to Factory<Boolean>, so get and the
 * static provide both return true.
 */
package com.dortavio.tdd.account.presentation.viewmodel;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PhoneLoginViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PhoneLoginViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PhoneLoginViewModel_HiltModules.KeyModule.provide();
  }

  // The nested holder defers building the sole factory until create first runs; JVM class
  // initialization runs this assignment once.
  private static final class InstanceHolder {
    private static final PhoneLoginViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PhoneLoginViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
