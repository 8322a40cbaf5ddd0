/*
 * Supplies LoadWatchStatUseCase objects through Dagger's Factory interface. The provider is stored
 * at construction and read only inside get. get asks it for a StudyRecordRepository every time and
 * constructs a new use case around it via newInstance. create is a static shorthand for the
 * constructor.
 */
package com.dortavio.tdd.growth.presentation.usecase;

import com.dortavio.tdd.growth.data.repository.StudyRecordRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadWatchStatUseCase_Factory implements Factory<LoadWatchStatUseCase> {
  private final Provider<StudyRecordRepository> repositoryProvider;

  public LoadWatchStatUseCase_Factory(Provider<StudyRecordRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoadWatchStatUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static LoadWatchStatUseCase_Factory create(
      Provider<StudyRecordRepository> repositoryProvider) {
    return new LoadWatchStatUseCase_Factory(repositoryProvider);
  }

  public static LoadWatchStatUseCase newInstance(StudyRecordRepository repository) {
    return new LoadWatchStatUseCase(repository);
  }
}
