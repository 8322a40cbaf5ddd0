/*
 * Builds SubmitChallengeExamUseCase objects for dependency injection. Each get reads a
 * ChallengeExamRepository from the stored provider and passes it through newInstance to the use
 * case constructor.
 */
package com.dortavio.tdd.challenge.presentation.usecase;

import com.dortavio.tdd.challenge.data.repository.ChallengeExamRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * 도전 시험 답안 제출 Use Case
 */
public final class SubmitChallengeExamUseCase_Factory implements Factory<SubmitChallengeExamUseCase> {
  private final Provider<ChallengeExamRepository> challengeExamRepositoryProvider;

  public SubmitChallengeExamUseCase_Factory(
      Provider<ChallengeExamRepository> challengeExamRepositoryProvider) {
    this.challengeExamRepositoryProvider = challengeExamRepositoryProvider;
  }

  @Override
  public SubmitChallengeExamUseCase get() {
    // A new use case is built on every call, while repository sharing depends on the provider's
    // scope.
    return newInstance(challengeExamRepositoryProvider.get());
  }

  public static SubmitChallengeExamUseCase_Factory create(
      Provider<ChallengeExamRepository> challengeExamRepositoryProvider) {
    return new SubmitChallengeExamUseCase_Factory(challengeExamRepositoryProvider);
  }

  /**
   * Static path for callers that already hold a repository, bypassing the provider.
   */
  public static SubmitChallengeExamUseCase newInstance(
      ChallengeExamRepository challengeExamRepository) {
    return new SubmitChallengeExamUseCase(challengeExamRepository);
  }
}
