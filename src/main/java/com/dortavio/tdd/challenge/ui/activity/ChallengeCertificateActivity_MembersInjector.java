/*
 * Fills the challengeExamRepository field of a ChallengeCertificateActivity through Dagger's
 * MembersInjector contract. injectMembers takes a value from the held Provider and passes it to
 * the static setter, which writes the field directly. Because of that direct write, the activity's
 * field must stay non-private and reachable from this package.
 */
package com.dortavio.tdd.challenge.ui.activity;

import com.dortavio.tdd.challenge.data.repository.ChallengeExamRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChallengeCertificateActivity_MembersInjector implements MembersInjector<ChallengeCertificateActivity> {
  private final Provider<ChallengeExamRepository> challengeExamRepositoryProvider;

  public ChallengeCertificateActivity_MembersInjector(
      Provider<ChallengeExamRepository> challengeExamRepositoryProvider) {
    this.challengeExamRepositoryProvider = challengeExamRepositoryProvider;
  }

  public static MembersInjector<ChallengeCertificateActivity> create(
      Provider<ChallengeExamRepository> challengeExamRepositoryProvider) {
    return new ChallengeCertificateActivity_MembersInjector(challengeExamRepositoryProvider);
  }

  @Override
  public void injectMembers(ChallengeCertificateActivity instance) {
    // Provider.get runs on every injection, so whether activities share one repository depends on
    // how the provider's binding is scoped.
    injectChallengeExamRepository(instance, challengeExamRepositoryProvider.get());
  }

  /**
   * Static, so a caller that already holds a repository can set the field without going through a
   * Provider.
   */
  public static void injectChallengeExamRepository(ChallengeCertificateActivity instance,
      ChallengeExamRepository challengeExamRepository) {
    instance.challengeExamRepository = challengeExamRepository;
  }
}
