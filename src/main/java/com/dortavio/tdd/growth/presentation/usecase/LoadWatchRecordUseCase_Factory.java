/*
 * Builds LoadWatchRecordUseCase objects for Dagger. get fetches a StudyRecordRepository from the
 * stored provider on each call and passes it to newInstance, so each call returns a new use case.
 * create only wraps the provider, and newInstance skips the provider when a repository is already
 * available.
 */
package com.dortavio.tdd.growth.presentation.usecase;

import com.dortavio.tdd.growth.data.repository.StudyRecordRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadWatchRecordUseCase_Factory implements Factory<LoadWatchRecordUseCase> {
  private final Provider<StudyRecordRepository> repositoryProvider;

  public LoadWatchRecordUseCase_Factory(Provider<StudyRecordRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoadWatchRecordUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static LoadWatchRecordUseCase_Factory create(
      Provider<StudyRecordRepository> repositoryProvider) {
    return new LoadWatchRecordUseCase_Factory(repositoryProvider);
  }

  public static LoadWatchRecordUseCase newInstance(StudyRecordRepository repository) {
    return new LoadWatchRecordUseCase(repository);
  }
}
