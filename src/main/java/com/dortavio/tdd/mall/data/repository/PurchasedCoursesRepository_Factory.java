/*
 * Gives Dagger a way to build PurchasedCoursesRepository. A ProfileService provider is captured at
 * construction, and each get resolves it and forwards the service to newInstance, which calls the
 * repository constructor.
 */
package com.dortavio.tdd.mall.data.repository;

import com.dortavio.tdd.network.service.ProfileService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PurchasedCoursesRepository_Factory implements Factory<PurchasedCoursesRepository> {
  private final Provider<ProfileService> profileServiceProvider;

  public PurchasedCoursesRepository_Factory(Provider<ProfileService> profileServiceProvider) {
    this.profileServiceProvider = profileServiceProvider;
  }

  @Override
  public PurchasedCoursesRepository get() {
    // The provider is resolved again on every call, and a new repository is built each time.
    return newInstance(profileServiceProvider.get());
  }

  public static PurchasedCoursesRepository_Factory create(
      Provider<ProfileService> profileServiceProvider) {
    return new PurchasedCoursesRepository_Factory(profileServiceProvider);
  }

  public static PurchasedCoursesRepository newInstance(ProfileService profileService) {
    return new PurchasedCoursesRepository(profileService);
  }
}
