/*
 * Supplies ContentLisTypeAlbumRepository instances to Dagger. get() asks the stored Provider for a
 * KidsService and hands it to newInstance, which runs the repository constructor. create() builds
 * the factory from a provider, and newInstance serves callers that already hold a service.
 */
package com.dortavio.tdd.kids.data.repository;

import com.dortavio.tdd.network.service.KidsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentLisTypeAlbumRepository_Factory implements Factory<ContentLisTypeAlbumRepository> {
  private final Provider<KidsService> kidsServiceProvider;

  public ContentLisTypeAlbumRepository_Factory(Provider<KidsService> kidsServiceProvider) {
    this.kidsServiceProvider = kidsServiceProvider;
  }

  @Override
  public ContentLisTypeAlbumRepository get() {
    // Nothing is cached here, so every call builds a new repository.
    return newInstance(kidsServiceProvider.get());
  }

  public static ContentLisTypeAlbumRepository_Factory create(
      Provider<KidsService> kidsServiceProvider) {
    return new ContentLisTypeAlbumRepository_Factory(kidsServiceProvider);
  }

  public static ContentLisTypeAlbumRepository newInstance(KidsService kidsService) {
    return new ContentLisTypeAlbumRepository(kidsService);
  }
}
