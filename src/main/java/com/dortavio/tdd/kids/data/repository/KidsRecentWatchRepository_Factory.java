/*
 * Supplies KidsRecentWatchRepository objects by pairing a stored Provider of KidsService with the
 * repository constructor. get() reads the provider on every call and hands the service to
 * newInstance, and create() is the static way to build the factory itself.
 */
package com.dortavio.tdd.kids.data.repository;

import com.dortavio.tdd.network.service.KidsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KidsRecentWatchRepository_Factory implements Factory<KidsRecentWatchRepository> {
  private final Provider<KidsService> kidsServiceProvider;

  public KidsRecentWatchRepository_Factory(Provider<KidsService> kidsServiceProvider) {
    this.kidsServiceProvider = kidsServiceProvider;
  }

  @Override
  public KidsRecentWatchRepository get() {
    return newInstance(kidsServiceProvider.get());
  }

  public static KidsRecentWatchRepository_Factory create(
      Provider<KidsService> kidsServiceProvider) {
    return new KidsRecentWatchRepository_Factory(kidsServiceProvider);
  }

  public static KidsRecentWatchRepository newInstance(KidsService kidsService) {
    return new KidsRecentWatchRepository(kidsService);
  }
}
