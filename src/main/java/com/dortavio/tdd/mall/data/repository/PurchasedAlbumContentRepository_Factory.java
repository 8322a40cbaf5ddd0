/*
 * Provides PurchasedAlbumContentRepository objects to Dagger by holding a ProfileService provider.
 * get fetches a service from it and passes it to newInstance, so construction happens lazily, one
 * repository per call.
 */
package com.dortavio.tdd.mall.data.repository;

import com.dortavio.tdd.network.service.ProfileService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PurchasedAlbumContentRepository_Factory implements Factory<PurchasedAlbumContentRepository> {
  private final Provider<ProfileService> profileServiceProvider;

  public PurchasedAlbumContentRepository_Factory(Provider<ProfileService> profileServiceProvider) {
    this.profileServiceProvider = profileServiceProvider;
  }

  @Override
  public PurchasedAlbumContentRepository get() {
    return newInstance(profileServiceProvider.get());
  }

  public static PurchasedAlbumContentRepository_Factory create(
      Provider<ProfileService> profileServiceProvider) {
    return new PurchasedAlbumContentRepository_Factory(profileServiceProvider);
  }

  /**
   * This static entry builds the repository from an already resolved service and bypasses the
   * provider entirely.
   */
  public static PurchasedAlbumContentRepository newInstance(ProfileService profileService) {
    return new PurchasedAlbumContentRepository(profileService);
  }
}
