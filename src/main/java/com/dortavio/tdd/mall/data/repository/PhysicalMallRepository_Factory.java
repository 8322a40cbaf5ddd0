/*
 * Produces PhysicalMallRepository objects for Dagger. The constructor or create keeps a
 * ProfileService provider, and get asks that provider for a service on every call before passing
 * it to newInstance, which calls the repository constructor.
 */
package com.dortavio.tdd.mall.data.repository;

import com.dortavio.tdd.network.service.ProfileService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhysicalMallRepository_Factory implements Factory<PhysicalMallRepository> {
  private final Provider<ProfileService> profileServiceProvider;

  public PhysicalMallRepository_Factory(Provider<ProfileService> profileServiceProvider) {
    this.profileServiceProvider = profileServiceProvider;
  }

  @Override
  public PhysicalMallRepository get() {
    // No result is kept, so repeated calls return distinct repositories.
    return newInstance(profileServiceProvider.get());
  }

  public static PhysicalMallRepository_Factory create(
      Provider<ProfileService> profileServiceProvider) {
    return new PhysicalMallRepository_Factory(profileServiceProvider);
  }

  public static PhysicalMallRepository newInstance(ProfileService profileService) {
    return new PhysicalMallRepository(profileService);
  }
}
