/*
 * Creates KnowledgeMallRepository objects for Dagger. A stored ProfileService provider is read on
 * each get, and the service it yields goes to newInstance, which callers can also use to build the
 * repository without a provider.
 */
package com.dortavio.tdd.mall.data.repository;

import com.dortavio.tdd.network.service.ProfileService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KnowledgeMallRepository_Factory implements Factory<KnowledgeMallRepository> {
  private final Provider<ProfileService> profileServiceProvider;

  public KnowledgeMallRepository_Factory(Provider<ProfileService> profileServiceProvider) {
    this.profileServiceProvider = profileServiceProvider;
  }

  @Override
  public KnowledgeMallRepository get() {
    return newInstance(profileServiceProvider.get());
  }

  public static KnowledgeMallRepository_Factory create(
      Provider<ProfileService> profileServiceProvider) {
    return new KnowledgeMallRepository_Factory(profileServiceProvider);
  }

  /**
   * There is no null check here; the service is passed through as given.
   */
  public static KnowledgeMallRepository newInstance(ProfileService profileService) {
    return new KnowledgeMallRepository(profileService);
  }
}
