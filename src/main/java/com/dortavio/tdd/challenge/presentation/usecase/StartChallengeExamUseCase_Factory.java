/*
 * Builds StartChallengeExamUseCase objects for dependency injection. Each get reads a
 * ChallengeExamRepository from the stored provider and hands it to newInstance, which calls the
 * use case constructor.
 */
package com.dortavio.tdd.challenge.presentation.usecase;

import com.dortavio.tdd.challenge.data.repository.ChallengeExamRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * 도전 시험 시작 Use Case
 */
public final class StartChallengeExamUseCase_Factory implements Factory<StartChallengeExamUseCase> {
  private final Provider<ChallengeExamRepository> challengeExamRepositoryProvider;

  public StartChallengeExamUseCase_Factory(
      Provider<ChallengeExamRepository> challengeExamRepositoryProvider) {
    this.challengeExamRepositoryProvider = challengeExamRepositoryProvider;
  }

  @Override
  public StartChallengeExamUseCase get() {
    // The repository is fetched per call, so repository sharing follows the provider's scope, not
    // this factory.
    return newInstance(challengeExamRepositoryProvider.get());
  }

  public static StartChallengeExamUseCase_Factory create(
      Provider<ChallengeExamRepository> challengeExamRepositoryProvider) {
    return new StartChallengeExamUseCase_Factory(challengeExamRepositoryProvider);
  }

  /**
   * Static entry for callers that already have a repository; no provider is involved.
   */
  public static StartChallengeExamUseCase newInstance(
      ChallengeExamRepository challengeExamRepository) {
    return new StartChallengeExamUseCase(challengeExamRepository);
  }
}
