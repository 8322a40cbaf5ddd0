/*
 * Builds KnowledgeRecordRepository objects for Dagger from a Provider of KidsService. Each call to
 * get() takes a KidsService from the provider and hands it to newInstance, which always constructs
 * a new repository, so this factory keeps no instance of its own.
 */
package com.dortavio.tdd.growth.data.repository;

import com.dortavio.tdd.network.service.KidsService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class KnowledgeRecordRepository_Factory implements Factory<KnowledgeRecordRepository> {
  private final Provider<KidsService> kidsServiceProvider;

  public KnowledgeRecordRepository_Factory(Provider<KidsService> kidsServiceProvider) {
    this.kidsServiceProvider = kidsServiceProvider;
  }

  @Override
  public KnowledgeRecordRepository get() {
    // The provider is queried again on every call, so whether successive repositories share one
    // KidsService depends only on how that service is provided.
    return newInstance(kidsServiceProvider.get());
  }

  public static KnowledgeRecordRepository_Factory create(Provider<KidsService> kidsServiceProvider) {
    return new KnowledgeRecordRepository_Factory(kidsServiceProvider);
  }

  public static KnowledgeRecordRepository newInstance(KidsService kidsService) {
    return new KnowledgeRecordRepository(kidsService);
  }
}
