/*
 * Builds ChallengeStartViewModel instances for dependency injection. Each get takes a
 * StartChallengeExamUseCase from the stored provider and passes it to the view model constructor
 * through newInstance.
 */
package com.dortavio.tdd.challenge.presentation.viewmodel;

import com.dortavio.tdd.challenge.presentation.usecase.StartChallengeExamUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChallengeStartViewModel_Factory implements Factory<ChallengeStartViewModel> {
  private final Provider<StartChallengeExamUseCase> startChallengeExamUseCaseProvider;

  public ChallengeStartViewModel_Factory(
      Provider<StartChallengeExamUseCase> startChallengeExamUseCaseProvider) {
    this.startChallengeExamUseCaseProvider = startChallengeExamUseCaseProvider;
  }

  @Override
  public ChallengeStartViewModel get() {
    // A new view model is built on every call, and sharing of the use case follows the provider's
    // scope.
    return newInstance(startChallengeExamUseCaseProvider.get());
  }

  public static ChallengeStartViewModel_Factory create(
      Provider<StartChallengeExamUseCase> startChallengeExamUseCaseProvider) {
    return new ChallengeStartViewModel_Factory(startChallengeExamUseCaseProvider);
  }

  /**
   * Static path for callers that already hold the start use case.
   */
  public static ChallengeStartViewModel newInstance(
      StartChallengeExamUseCase startChallengeExamUseCase) {
    return new ChallengeStartViewModel(startChallengeExamUseCase);
  }
}
