/*
 * Gives Dagger LoadFeedbackHistoryUseCase instances, each backed by a FeedbackRepository obtained
 * from the provider kept in this factory.
 */
package com.dortavio.tdd.profile.presentation.usecase;

import com.dortavio.tdd.profile.data.repository.FeedbackRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadFeedbackHistoryUseCase_Factory implements Factory<LoadFeedbackHistoryUseCase> {
  private final Provider<FeedbackRepository> repositoryProvider;

  public LoadFeedbackHistoryUseCase_Factory(Provider<FeedbackRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoadFeedbackHistoryUseCase get() {
    // Every call fetches from the provider and constructs a fresh use case; repository sharing
    // depends on that provider.
    return newInstance(repositoryProvider.get());
  }

  public static LoadFeedbackHistoryUseCase_Factory create(
      Provider<FeedbackRepository> repositoryProvider) {
    return new LoadFeedbackHistoryUseCase_Factory(repositoryProvider);
  }

  /**
   * Construction path for code that already holds a repository.
   */
  public static LoadFeedbackHistoryUseCase newInstance(FeedbackRepository repository) {
    return new LoadFeedbackHistoryUseCase(repository);
  }
}
