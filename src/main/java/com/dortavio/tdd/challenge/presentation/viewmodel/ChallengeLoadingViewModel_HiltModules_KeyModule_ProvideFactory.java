/*
 * Exposes the ChallengeLoadingViewModel marker entry as a Boolean factory. The call goes through
 * to KeyModule.provide, and create returns one lazily built shared instance.
 */
package com.dortavio.tdd.challenge.presentation.viewmodel;

import dagger.internal.Factory;

public final class ChallengeLoadingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The boolean from provide is autoboxed to Boolean to fit Factory<Boolean>.
    return provide();
  }

  public static ChallengeLoadingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChallengeLoadingViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ChallengeLoadingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChallengeLoadingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
