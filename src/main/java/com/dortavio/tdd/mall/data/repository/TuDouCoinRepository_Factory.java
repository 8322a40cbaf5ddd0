/*
 * Builds TuDouCoinRepository objects for Dagger from a provider of TuDouCoinApiService, the one
 * dependency this repository takes. get resolves the provider and delegates to newInstance.
 */
package com.dortavio.tdd.mall.data.repository;

import com.dortavio.tdd.mall.data.api.TuDouCoinApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TuDouCoinRepository_Factory implements Factory<TuDouCoinRepository> {
  private final Provider<TuDouCoinApiService> apiServiceProvider;

  public TuDouCoinRepository_Factory(Provider<TuDouCoinApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public TuDouCoinRepository get() {
    // Each call yields a new repository, and the factory itself holds no instance.
    return newInstance(apiServiceProvider.get());
  }

  public static TuDouCoinRepository_Factory create(
      Provider<TuDouCoinApiService> apiServiceProvider) {
    return new TuDouCoinRepository_Factory(apiServiceProvider);
  }

  public static TuDouCoinRepository newInstance(TuDouCoinApiService apiService) {
    return new TuDouCoinRepository(apiService);
  }
}
