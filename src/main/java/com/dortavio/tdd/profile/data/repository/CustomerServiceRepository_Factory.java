/*
 * A Dagger Factory for CustomerServiceRepository. It keeps a Provider of ProfileService and asks
 * it for a service on every get() call, then passes that service to the repository constructor.
 * Each get builds a new repository. Whether the ProfileService is shared across calls depends on
 * how the provider is scoped. newInstance lets callers build the repository from a service they
 * already hold.
 */
package com.dortavio.tdd.profile.data.repository;

import com.dortavio.tdd.network.service.ProfileService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomerServiceRepository_Factory implements Factory<CustomerServiceRepository> {
  /**
   * Held rather than resolved at construction, so the dependency is only fetched when a repository
   * is requested.
   */
  private final Provider<ProfileService> profileServiceProvider;

  public CustomerServiceRepository_Factory(Provider<ProfileService> profileServiceProvider) {
    this.profileServiceProvider = profileServiceProvider;
  }

  @Override
  public CustomerServiceRepository get() {
    // Resolves the provider on each call, so two get() calls produce two repositories, each built
    // with whatever the provider returns at that moment.
    return newInstance(profileServiceProvider.get());
  }

  public static CustomerServiceRepository_Factory create(
      Provider<ProfileService> profileServiceProvider) {
    return new CustomerServiceRepository_Factory(profileServiceProvider);
  }

  public static CustomerServiceRepository newInstance(ProfileService profileService) {
    return new CustomerServiceRepository(profileService);
  }
}
