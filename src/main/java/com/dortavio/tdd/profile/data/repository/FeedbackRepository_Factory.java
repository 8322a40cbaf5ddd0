/*
 * A Dagger Factory for FeedbackRepository. It wraps a ProfileService Provider and resolves it
 * inside get(). Each get call yields a fresh repository. The static newInstance skips the provider
 * and uses a service supplied directly.
 */
package com.dortavio.tdd.profile.data.repository;

import com.dortavio.tdd.network.service.ProfileService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedbackRepository_Factory implements Factory<FeedbackRepository> {
  /**
   * Kept as a Provider so the service lookup happens when get() is called, not when the factory is
   * built.
   */
  private final Provider<ProfileService> profileServiceProvider;

  public FeedbackRepository_Factory(Provider<ProfileService> profileServiceProvider) {
    this.profileServiceProvider = profileServiceProvider;
  }

  @Override
  public FeedbackRepository get() {
    // Fetches the service and constructs the repository in one step; nothing is cached between
    // calls.
    return newInstance(profileServiceProvider.get());
  }

  public static FeedbackRepository_Factory create(Provider<ProfileService> profileServiceProvider) {
    return new FeedbackRepository_Factory(profileServiceProvider);
  }

  public static FeedbackRepository newInstance(ProfileService profileService) {
    return new FeedbackRepository(profileService);
  }
}
