/*
 * Builds GetChallengeExamScoreUseCase objects for dependency injection. It pulls a
 * ChallengeExamRepository from the stored provider and passes it to the use case constructor
 * through newInstance.
 */
package com.dortavio.tdd.challenge.presentation.usecase;

import com.dortavio.tdd.challenge.data.repository.ChallengeExamRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * 도전 시험 점수 조회 Use Case
 */
public final class GetChallengeExamScoreUseCase_Factory implements Factory<GetChallengeExamScoreUseCase> {
  private final Provider<ChallengeExamRepository> challengeExamRepositoryProvider;

  public GetChallengeExamScoreUseCase_Factory(
      Provider<ChallengeExamRepository> challengeExamRepositoryProvider) {
    this.challengeExamRepositoryProvider = challengeExamRepositoryProvider;
  }

  @Override
  public GetChallengeExamScoreUseCase get() {
    // Asks the provider on every call, so whether each use case shares one repository or gets a
    // new one depends on how that provider is scoped.
    return newInstance(challengeExamRepositoryProvider.get());
  }

  public static GetChallengeExamScoreUseCase_Factory create(
      Provider<ChallengeExamRepository> challengeExamRepositoryProvider) {
    return new GetChallengeExamScoreUseCase_Factory(challengeExamRepositoryProvider);
  }

  /**
   * Lets callers that already hold a repository build the use case without any provider.
   */
  public static GetChallengeExamScoreUseCase newInstance(
      ChallengeExamRepository challengeExamRepository) {
    return new GetChallengeExamScoreUseCase(challengeExamRepository);
  }
}
