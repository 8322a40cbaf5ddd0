/*
 * Supplies CompareDetailRepository objects to Dagger. The factory keeps a provider of the API
 * service, and get pulls a service from it and hands it to newInstance, which calls the repository
 * constructor.
 */
package com.dortavio.tdd.mall.data.repository;

import com.dortavio.tdd.mall.data.api.CompareDetailApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompareDetailRepository_Factory implements Factory<CompareDetailRepository> {
  private final Provider<CompareDetailApiService> compareDetailApiServiceProvider;

  public CompareDetailRepository_Factory(
      Provider<CompareDetailApiService> compareDetailApiServiceProvider) {
    this.compareDetailApiServiceProvider = compareDetailApiServiceProvider;
  }

  @Override
  public CompareDetailRepository get() {
    // Nothing is cached, so each call yields a new repository around whatever the provider
    // returns.
    return newInstance(compareDetailApiServiceProvider.get());
  }

  public static CompareDetailRepository_Factory create(
      Provider<CompareDetailApiService> compareDetailApiServiceProvider) {
    return new CompareDetailRepository_Factory(compareDetailApiServiceProvider);
  }

  public static CompareDetailRepository newInstance(
      CompareDetailApiService compareDetailApiService) {
    return new CompareDetailRepository(compareDetailApiService);
  }
}
