/*
 * Builds ChallengeExamRepository instances for Dagger. The factory holds a Provider of the API
 * service, and get pulls a service from it and passes it to newInstance, which calls the
 * repository constructor.
 */
package com.dortavio.tdd.challenge.data.repository;

import com.dortavio.tdd.challenge.data.api.ChallengeExamApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChallengeExamRepository_Factory implements Factory<ChallengeExamRepository> {
  private final Provider<ChallengeExamApiService> challengeExamApiServiceProvider;

  public ChallengeExamRepository_Factory(
      Provider<ChallengeExamApiService> challengeExamApiServiceProvider) {
    this.challengeExamApiServiceProvider = challengeExamApiServiceProvider;
  }

  @Override
  public ChallengeExamRepository get() {
    // The factory keeps no instance, so each get call asks the provider again and constructs a new
    // repository.
    return newInstance(challengeExamApiServiceProvider.get());
  }

  public static ChallengeExamRepository_Factory create(
      Provider<ChallengeExamApiService> challengeExamApiServiceProvider) {
    return new ChallengeExamRepository_Factory(challengeExamApiServiceProvider);
  }

  public static ChallengeExamRepository newInstance(ChallengeExamApiService challengeExamApiService) {
    return new ChallengeExamRepository(challengeExamApiService);
  }
}
