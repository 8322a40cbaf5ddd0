/*
 * Creates StudyRecordRepository objects for Dagger from a Provider of KidsService. get() fetches a
 * service from the provider and forwards it to newInstance, which constructs a new repository on
 * every call, so the factory holds only the provider.
 */
package com.dortavio.tdd.growth.data.repository;

import com.dortavio.tdd.network.service.KidsService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StudyRecordRepository_Factory implements Factory<StudyRecordRepository> {
  private final Provider<KidsService> kidsServiceProvider;

  public StudyRecordRepository_Factory(Provider<KidsService> kidsServiceProvider) {
    this.kidsServiceProvider = kidsServiceProvider;
  }

  @Override
  public StudyRecordRepository get() {
    // Each call builds a new repository, so callers that need one shared instance must get it from
    // a scoped binding rather than from repeated get() calls.
    return newInstance(kidsServiceProvider.get());
  }

  public static StudyRecordRepository_Factory create(Provider<KidsService> kidsServiceProvider) {
    return new StudyRecordRepository_Factory(kidsServiceProvider);
  }

  public static StudyRecordRepository newInstance(KidsService kidsService) {
    return new StudyRecordRepository(kidsService);
  }
}
