/*
 * Builds ChallengeLoadingViewModel instances for dependency injection. Each get pulls a
 * GetChallengeExamScoreUseCase from the stored provider and passes it to the view model
 * constructor through newInstance.
 */
package com.dortavio.tdd.challenge.presentation.viewmodel;

import com.dortavio.tdd.challenge.presentation.usecase.GetChallengeExamScoreUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChallengeLoadingViewModel_Factory implements Factory<ChallengeLoadingViewModel> {
  /**
   * Kept as a provider instead of a use case instance, so the use case is resolved only when a
   * view model is requested.
   */
  private final Provider<GetChallengeExamScoreUseCase> getChallengeExamScoreUseCaseProvider;

  public ChallengeLoadingViewModel_Factory(
      Provider<GetChallengeExamScoreUseCase> getChallengeExamScoreUseCaseProvider) {
    this.getChallengeExamScoreUseCaseProvider = getChallengeExamScoreUseCaseProvider;
  }

  @Override
  public ChallengeLoadingViewModel get() {
    // Each call builds a separate view model, and whether the score use case is shared depends on
    // the provider's scope.
    return newInstance(getChallengeExamScoreUseCaseProvider.get());
  }

  public static ChallengeLoadingViewModel_Factory create(
      Provider<GetChallengeExamScoreUseCase> getChallengeExamScoreUseCaseProvider) {
    return new ChallengeLoadingViewModel_Factory(getChallengeExamScoreUseCaseProvider);
  }

  /**
   * Static path for callers that already hold the use case.
   */
  public static ChallengeLoadingViewModel newInstance(
      GetChallengeExamScoreUseCase getChallengeExamScoreUseCase) {
    return new ChallengeLoadingViewModel(getChallengeExamScoreUseCase);
  }
}
