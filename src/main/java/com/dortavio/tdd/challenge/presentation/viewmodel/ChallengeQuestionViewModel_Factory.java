/*
 * Builds ChallengeQuestionViewModel instances for dependency injection from two providers, one for
 * StartChallengeExamUseCase and one for SubmitChallengeExamUseCase. get pulls one value from each
 * provider and passes both to the view model constructor through newInstance. The create and
 * newInstance methods offer the same construction without an existing factory or without
 * providers.
 */
package com.dortavio.tdd.challenge.presentation.viewmodel;

import com.dortavio.tdd.challenge.presentation.usecase.StartChallengeExamUseCase;
import com.dortavio.tdd.challenge.presentation.usecase.SubmitChallengeExamUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChallengeQuestionViewModel_Factory implements Factory<ChallengeQuestionViewModel> {
  /**
   * Providers are stored rather than use cases, so both are resolved only when a view model is
   * requested.
   */
  private final Provider<StartChallengeExamUseCase> startChallengeExamUseCaseProvider;

  private final Provider<SubmitChallengeExamUseCase> submitChallengeExamUseCaseProvider;

  public ChallengeQuestionViewModel_Factory(
      Provider<StartChallengeExamUseCase> startChallengeExamUseCaseProvider,
      Provider<SubmitChallengeExamUseCase> submitChallengeExamUseCaseProvider) {
    this.startChallengeExamUseCaseProvider = startChallengeExamUseCaseProvider;
    this.submitChallengeExamUseCaseProvider = submitChallengeExamUseCaseProvider;
  }

  @Override
  public ChallengeQuestionViewModel get() {
    // Java evaluates arguments left to right, so the start use case is always fetched before the
    // submit use case on each call.
    return newInstance(startChallengeExamUseCaseProvider.get(), submitChallengeExamUseCaseProvider.get());
  }

  public static ChallengeQuestionViewModel_Factory create(
      Provider<StartChallengeExamUseCase> startChallengeExamUseCaseProvider,
      Provider<SubmitChallengeExamUseCase> submitChallengeExamUseCaseProvider) {
    return new ChallengeQuestionViewModel_Factory(startChallengeExamUseCaseProvider, submitChallengeExamUseCaseProvider);
  }

  /**
   * Argument order must match the view model constructor: start use case first, submit use case
   * second.
   */
  public static ChallengeQuestionViewModel newInstance(
      StartChallengeExamUseCase startChallengeExamUseCase,
      SubmitChallengeExamUseCase submitChallengeExamUseCase) {
    return new ChallengeQuestionViewModel(startChallengeExamUseCase, submitChallengeExamUseCase);
  }
}
