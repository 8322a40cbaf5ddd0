/*
 * Provides the ChallengeQuestionViewModel marker entry as a Boolean factory by delegating to
 * KeyModule.provide. create returns a single instance that is built lazily.
 */
package com.dortavio.tdd.challenge.presentation.viewmodel;

import dagger.internal.Factory;

public final class ChallengeQuestionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the boolean result so it matches Factory<Boolean>.
    return provide();
  }

  public static ChallengeQuestionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChallengeQuestionViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ChallengeQuestionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChallengeQuestionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
