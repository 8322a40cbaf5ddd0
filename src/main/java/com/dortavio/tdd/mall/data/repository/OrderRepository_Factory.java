/*
 * Wires OrderRepository into Dagger's graph by holding a ProfileService provider and, on each get,
 * building a fresh repository around the returned service via newInstance.
 */
package com.dortavio.tdd.mall.data.repository;

import com.dortavio.tdd.network.service.ProfileService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderRepository_Factory implements Factory<OrderRepository> {
  private final Provider<ProfileService> profileServiceProvider;

  public OrderRepository_Factory(Provider<ProfileService> profileServiceProvider) {
    this.profileServiceProvider = profileServiceProvider;
  }

  @Override
  public OrderRepository get() {
    return newInstance(profileServiceProvider.get());
  }

  /**
   * Only stores the provider; no service is requested until get is called.
   */
  public static OrderRepository_Factory create(Provider<ProfileService> profileServiceProvider) {
    return new OrderRepository_Factory(profileServiceProvider);
  }

  public static OrderRepository newInstance(ProfileService profileService) {
    return new OrderRepository(profileService);
  }
}
