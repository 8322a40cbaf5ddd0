/*
 * Exposes the ChallengeStartViewModel marker entry as a Boolean factory. It delegates to
 * KeyModule.provide, and create returns one shared instance that is built lazily.
 */
package com.dortavio.tdd.challenge.presentation.viewmodel;

import dagger.internal.Factory;

public final class ChallengeStartViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the boolean from provide to satisfy Factory<Boolean>.
    return provide();
  }

  public static ChallengeStartViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChallengeStartViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ChallengeStartViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChallengeStartViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
