/*
 * A Dagger Factory for RedeemRepository. It holds a ProfileService Provider and turns it into a
 * repository on each get() call. create wraps the provider in a new factory. newInstance builds
 * the repository from a service the caller already has.
 */
package com.dortavio.tdd.profile.data.repository;

import com.dortavio.tdd.network.service.ProfileService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RedeemRepository_Factory implements Factory<RedeemRepository> {
  /**
   * Kept as a Provider so each get() can ask for the service again instead of fixing it when the
   * factory is built.
   */
  private final Provider<ProfileService> profileServiceProvider;

  public RedeemRepository_Factory(Provider<ProfileService> profileServiceProvider) {
    this.profileServiceProvider = profileServiceProvider;
  }

  @Override
  public RedeemRepository get() {
    // Resolves the service and builds the repository; each call produces a separate instance.
    return newInstance(profileServiceProvider.get());
  }

  public static RedeemRepository_Factory create(
      Provider<ProfileService> profileServiceProvider) {
    return new RedeemRepository_Factory(profileServiceProvider);
  }

  public static RedeemRepository newInstance(ProfileService profileService) {
    return new RedeemRepository(profileService);
  }
}
