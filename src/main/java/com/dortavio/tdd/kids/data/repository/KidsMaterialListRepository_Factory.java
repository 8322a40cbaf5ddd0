/*
 * Creates KidsMaterialListRepository objects. create() wraps a Provider of KidsService in a new
 * factory, and each get() then fetches a service from that provider and builds a fresh repository
 * around it through newInstance.
 */
package com.dortavio.tdd.kids.data.repository;

import com.dortavio.tdd.network.service.KidsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KidsMaterialListRepository_Factory implements Factory<KidsMaterialListRepository> {
  private final Provider<KidsService> kidsServiceProvider;

  public KidsMaterialListRepository_Factory(Provider<KidsService> kidsServiceProvider) {
    this.kidsServiceProvider = kidsServiceProvider;
  }

  @Override
  public KidsMaterialListRepository get() {
    // No repository is stored between calls.
    return newInstance(kidsServiceProvider.get());
  }

  public static KidsMaterialListRepository_Factory create(
      Provider<KidsService> kidsServiceProvider) {
    return new KidsMaterialListRepository_Factory(kidsServiceProvider);
  }

  public static KidsMaterialListRepository newInstance(KidsService kidsService) {
    return new KidsMaterialListRepository(kidsService);
  }
}
