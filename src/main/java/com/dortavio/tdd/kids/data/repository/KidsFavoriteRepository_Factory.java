/*
 * Makes KidsFavoriteRepository instances on demand. The factory keeps a Provider of KidsService,
 * and get() resolves it at call time and forwards the result to newInstance, the one place that
 * invokes the repository constructor.
 */
package com.dortavio.tdd.kids.data.repository;

import com.dortavio.tdd.network.service.KidsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KidsFavoriteRepository_Factory implements Factory<KidsFavoriteRepository> {
  private final Provider<KidsService> kidsServiceProvider;

  public KidsFavoriteRepository_Factory(Provider<KidsService> kidsServiceProvider) {
    this.kidsServiceProvider = kidsServiceProvider;
  }

  @Override
  public KidsFavoriteRepository get() {
    return newInstance(kidsServiceProvider.get());
  }

  public static KidsFavoriteRepository_Factory create(Provider<KidsService> kidsServiceProvider) {
    return new KidsFavoriteRepository_Factory(kidsServiceProvider);
  }

  /**
   * Static so code that already holds a KidsService can build the repository without a factory.
   */
  public static KidsFavoriteRepository newInstance(KidsService kidsService) {
    return new KidsFavoriteRepository(kidsService);
  }
}
