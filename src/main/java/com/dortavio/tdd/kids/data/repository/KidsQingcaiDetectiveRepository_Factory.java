/*
 * Builds KidsQingcaiDetectiveRepository for injection. Its only dependency is a KidsService, held
 * as a Provider so nothing is looked up when the factory is created. get() resolves it and calls
 * newInstance, the only place the repository constructor is invoked; newInstance can also be
 * called directly by code that already has a service.
 */
package com.dortavio.tdd.kids.data.repository;

import com.dortavio.tdd.network.service.KidsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KidsQingcaiDetectiveRepository_Factory implements Factory<KidsQingcaiDetectiveRepository> {
  private final Provider<KidsService> kidsServiceProvider;

  public KidsQingcaiDetectiveRepository_Factory(Provider<KidsService> kidsServiceProvider) {
    this.kidsServiceProvider = kidsServiceProvider;
  }

  @Override
  public KidsQingcaiDetectiveRepository get() {
    return newInstance(kidsServiceProvider.get());
  }

  public static KidsQingcaiDetectiveRepository_Factory create(
      Provider<KidsService> kidsServiceProvider) {
    return new KidsQingcaiDetectiveRepository_Factory(kidsServiceProvider);
  }

  public static KidsQingcaiDetectiveRepository newInstance(KidsService kidsService) {
    return new KidsQingcaiDetectiveRepository(kidsService);
  }
}
