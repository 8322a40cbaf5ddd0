/*
 * Builds KidsCharacterRepository objects for Dagger by passing a KidsService taken from a Provider
 * into the repository constructor. create() and the public constructor only store that provider,
 * so the service is fetched when get() runs.
 */
package com.dortavio.tdd.kids.data.repository;

import com.dortavio.tdd.network.service.KidsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KidsCharacterRepository_Factory implements Factory<KidsCharacterRepository> {
  private final Provider<KidsService> kidsServiceProvider;

  public KidsCharacterRepository_Factory(Provider<KidsService> kidsServiceProvider) {
    this.kidsServiceProvider = kidsServiceProvider;
  }

  @Override
  public KidsCharacterRepository get() {
    // Each call does one provider lookup and makes one new repository.
    return newInstance(kidsServiceProvider.get());
  }

  public static KidsCharacterRepository_Factory create(Provider<KidsService> kidsServiceProvider) {
    return new KidsCharacterRepository_Factory(kidsServiceProvider);
  }

  public static KidsCharacterRepository newInstance(KidsService kidsService) {
    return new KidsCharacterRepository(kidsService);
  }
}
