/*
 * Creates UploadFeedbackImageUseCase instances for Dagger, each backed by a FeedbackRepository
 * taken from the provider stored in this factory.
 */
package com.dortavio.tdd.profile.presentation.usecase;

import com.dortavio.tdd.profile.data.repository.FeedbackRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadFeedbackImageUseCase_Factory implements Factory<UploadFeedbackImageUseCase> {
  private final Provider<FeedbackRepository> repositoryProvider;

  public UploadFeedbackImageUseCase_Factory(Provider<FeedbackRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UploadFeedbackImageUseCase get() {
    // Consults the provider per call and builds a new use case each time, keeping no instance.
    return newInstance(repositoryProvider.get());
  }

  public static UploadFeedbackImageUseCase_Factory create(
      Provider<FeedbackRepository> repositoryProvider) {
    return new UploadFeedbackImageUseCase_Factory(repositoryProvider);
  }

  /**
   * Lets callers pass a repository directly instead of going through a provider.
   */
  public static UploadFeedbackImageUseCase newInstance(FeedbackRepository repository) {
    return new UploadFeedbackImageUseCase(repository);
  }
}
