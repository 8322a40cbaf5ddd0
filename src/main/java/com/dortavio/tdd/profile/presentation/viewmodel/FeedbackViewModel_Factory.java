/*
 * Builds FeedbackViewModel objects for Dagger from three use cases, which load feedback history,
 * submit feedback and upload a feedback image. The providers are stored once at construction. Each
 * get() resolves all three and passes them to newInstance, the single place the view model
 * constructor is invoked. create() is a static alternative to the public constructor and takes the
 * same providers in the same order.
 */
package com.dortavio.tdd.profile.presentation.viewmodel;

import com.dortavio.tdd.profile.presentation.usecase.LoadFeedbackHistoryUseCase;
import com.dortavio.tdd.profile.presentation.usecase.SubmitFeedbackUseCase;
import com.dortavio.tdd.profile.presentation.usecase.UploadFeedbackImageUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedbackViewModel_Factory implements Factory<FeedbackViewModel> {
  private final Provider<LoadFeedbackHistoryUseCase> loadFeedbackHistoryUseCaseProvider;

  private final Provider<SubmitFeedbackUseCase> submitFeedbackUseCaseProvider;

  private final Provider<UploadFeedbackImageUseCase> uploadFeedbackImageUseCaseProvider;

  public FeedbackViewModel_Factory(
      Provider<LoadFeedbackHistoryUseCase> loadFeedbackHistoryUseCaseProvider,
      Provider<SubmitFeedbackUseCase> submitFeedbackUseCaseProvider,
      Provider<UploadFeedbackImageUseCase> uploadFeedbackImageUseCaseProvider) {
    this.loadFeedbackHistoryUseCaseProvider = loadFeedbackHistoryUseCaseProvider;
    this.submitFeedbackUseCaseProvider = submitFeedbackUseCaseProvider;
    this.uploadFeedbackImageUseCaseProvider = uploadFeedbackImageUseCaseProvider;
  }

  @Override
  public FeedbackViewModel get() {
    // Java evaluates arguments left to right, so the providers are queried in the order history,
    // submit, upload, and every call yields a fresh view model.
    return newInstance(loadFeedbackHistoryUseCaseProvider.get(), submitFeedbackUseCaseProvider.get(), uploadFeedbackImageUseCaseProvider.get());
  }

  public static FeedbackViewModel_Factory create(
      Provider<LoadFeedbackHistoryUseCase> loadFeedbackHistoryUseCaseProvider,
      Provider<SubmitFeedbackUseCase> submitFeedbackUseCaseProvider,
      Provider<UploadFeedbackImageUseCase> uploadFeedbackImageUseCaseProvider) {
    return new FeedbackViewModel_Factory(loadFeedbackHistoryUseCaseProvider, submitFeedbackUseCaseProvider, uploadFeedbackImageUseCaseProvider);
  }

  public static FeedbackViewModel newInstance(
      LoadFeedbackHistoryUseCase loadFeedbackHistoryUseCase,
      SubmitFeedbackUseCase submitFeedbackUseCase, UploadFeedbackImageUseCase uploadFeedbackImageUseCase) {
    // Argument order must match the FeedbackViewModel constructor. The three types differ, so a
    // mismatch fails to compile rather than swapping values silently.
    return new FeedbackViewModel(loadFeedbackHistoryUseCase, submitFeedbackUseCase, uploadFeedbackImageUseCase);
  }
}
