/*
 * Provides KidsKeywordSearchRepository to Dagger. The factory stores a Provider of KidsService,
 * and get() resolves that provider at call time and routes the service through newInstance. The
 * constructor call therefore lives in one static method that both get() and direct callers share.
 */
package com.dortavio.tdd.kids.data.repository;

import com.dortavio.tdd.network.service.KidsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KidsKeywordSearchRepository_Factory implements Factory<KidsKeywordSearchRepository> {
  private final Provider<KidsService> kidsServiceProvider;

  public KidsKeywordSearchRepository_Factory(Provider<KidsService> kidsServiceProvider) {
    this.kidsServiceProvider = kidsServiceProvider;
  }

  @Override
  public KidsKeywordSearchRepository get() {
    return newInstance(kidsServiceProvider.get());
  }

  public static KidsKeywordSearchRepository_Factory create(
      Provider<KidsService> kidsServiceProvider) {
    return new KidsKeywordSearchRepository_Factory(kidsServiceProvider);
  }

  public static KidsKeywordSearchRepository newInstance(KidsService kidsService) {
    return new KidsKeywordSearchRepository(kidsService);
  }
}
