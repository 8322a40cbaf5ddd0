/*
 * Supplies KnowledgeScienceRepository objects to Dagger, wrapping a Provider of KidsService. get()
 * asks the provider for a service on each call and passes it to newInstance, which builds a new
 * repository every time rather than reusing one.
 */
package com.dortavio.tdd.growth.data.repository;

import com.dortavio.tdd.network.service.KidsService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class KnowledgeScienceRepository_Factory implements Factory<KnowledgeScienceRepository> {
  private final Provider<KidsService> kidsServiceProvider;

  public KnowledgeScienceRepository_Factory(Provider<KidsService> kidsServiceProvider) {
    this.kidsServiceProvider = kidsServiceProvider;
  }

  @Override
  public KnowledgeScienceRepository get() {
    // Nothing is cached here, so two get() calls yield two distinct repositories, each built
    // around whatever KidsService the provider returns at that moment.
    return newInstance(kidsServiceProvider.get());
  }

  public static KnowledgeScienceRepository_Factory create(
      Provider<KidsService> kidsServiceProvider) {
    return new KnowledgeScienceRepository_Factory(kidsServiceProvider);
  }

  public static KnowledgeScienceRepository newInstance(KidsService kidsService) {
    return new KnowledgeScienceRepository(kidsService);
  }
}
