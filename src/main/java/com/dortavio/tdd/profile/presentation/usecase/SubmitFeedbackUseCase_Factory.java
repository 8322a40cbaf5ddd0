/*
 * Makes SubmitFeedbackUseCase instances for Dagger, each given a FeedbackRepository from the
 * stored provider.
 */
package com.dortavio.tdd.profile.presentation.usecase;

import com.dortavio.tdd.profile.data.repository.FeedbackRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubmitFeedbackUseCase_Factory implements Factory<SubmitFeedbackUseCase> {
  private final Provider<FeedbackRepository> repositoryProvider;

  public SubmitFeedbackUseCase_Factory(Provider<FeedbackRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SubmitFeedbackUseCase get() {
    // Each call returns a new use case; repository sharing comes from the provider, not this
    // factory.
    return newInstance(repositoryProvider.get());
  }

  public static SubmitFeedbackUseCase_Factory create(
      Provider<FeedbackRepository> repositoryProvider) {
    return new SubmitFeedbackUseCase_Factory(repositoryProvider);
  }

  /**
   * Constructs directly from a repository the caller supplies.
   */
  public static SubmitFeedbackUseCase newInstance(FeedbackRepository repository) {
    return new SubmitFeedbackUseCase(repository);
  }
}
