/*
 * Builds CouponListRepository objects for Dagger from a ProfileService provider. get resolves the
 * provider and delegates to newInstance, while create only wraps the provider and does no lookup
 * until get runs.
 */
package com.dortavio.tdd.mall.data.repository;

import com.dortavio.tdd.network.service.ProfileService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponListRepository_Factory implements Factory<CouponListRepository> {
  private final Provider<ProfileService> profileServiceProvider;

  public CouponListRepository_Factory(Provider<ProfileService> profileServiceProvider) {
    this.profileServiceProvider = profileServiceProvider;
  }

  @Override
  public CouponListRepository get() {
    // Each call constructs a new repository, and the provider is consulted every time.
    return newInstance(profileServiceProvider.get());
  }

  public static CouponListRepository_Factory create(
      Provider<ProfileService> profileServiceProvider) {
    return new CouponListRepository_Factory(profileServiceProvider);
  }

  public static CouponListRepository newInstance(ProfileService profileService) {
    return new CouponListRepository(profileService);
  }
}
