/*
 * Builds StudyRecordViewModel instances from two injected use cases. get asks the stat provider
 * first and the record provider second, then passes both results in that order through newInstance
 * to the constructor, so each get call makes a new view model. create and newInstance let callers
 * supply either providers or ready objects.
 */
package com.dortavio.tdd.growth.presentation.viewmodel;

import com.dortavio.tdd.growth.presentation.usecase.LoadWatchRecordUseCase;
import com.dortavio.tdd.growth.presentation.usecase.LoadWatchStatUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StudyRecordViewModel_Factory implements Factory<StudyRecordViewModel> {
  /**
   * Both providers are read only inside get, once each per call.
   */
  private final Provider<LoadWatchStatUseCase> loadWatchStatUseCaseProvider;

  private final Provider<LoadWatchRecordUseCase> loadWatchRecordUseCaseProvider;

  public StudyRecordViewModel_Factory(Provider<LoadWatchStatUseCase> loadWatchStatUseCaseProvider,
      Provider<LoadWatchRecordUseCase> loadWatchRecordUseCaseProvider) {
    this.loadWatchStatUseCaseProvider = loadWatchStatUseCaseProvider;
    this.loadWatchRecordUseCaseProvider = loadWatchRecordUseCaseProvider;
  }

  @Override
  public StudyRecordViewModel get() {
    return newInstance(loadWatchStatUseCaseProvider.get(), loadWatchRecordUseCaseProvider.get());
  }

  public static StudyRecordViewModel_Factory create(
      Provider<LoadWatchStatUseCase> loadWatchStatUseCaseProvider,
      Provider<LoadWatchRecordUseCase> loadWatchRecordUseCaseProvider) {
    return new StudyRecordViewModel_Factory(loadWatchStatUseCaseProvider, loadWatchRecordUseCaseProvider);
  }

  public static StudyRecordViewModel newInstance(LoadWatchStatUseCase loadWatchStatUseCase,
      LoadWatchRecordUseCase loadWatchRecordUseCase) {
    return new StudyRecordViewModel(loadWatchStatUseCase, loadWatchRecordUseCase);
  }
}
