/*
 * Builds a ContentLisTypeAlbumViewModel from a ContentLisTypeAlbumRepository. get pulls the
 * repository from the held provider at call time and hands it to newInstance, which calls the
 * constructor. The result is a new view model on each call, and the repository may or may not be
 * shared, depending on how it is bound.
 */
package com.dortavio.tdd.kids.presentation.viewmodel;

import com.dortavio.tdd.kids.data.repository.ContentLisTypeAlbumRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentLisTypeAlbumViewModel_Factory implements Factory<ContentLisTypeAlbumViewModel> {
  private final Provider<ContentLisTypeAlbumRepository> repositoryProvider;

  public ContentLisTypeAlbumViewModel_Factory(
      Provider<ContentLisTypeAlbumRepository> repositoryProvider) {
    // Only the provider is kept, not a repository, so resolving the repository is put off until
    // get.
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ContentLisTypeAlbumViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static ContentLisTypeAlbumViewModel_Factory create(
      Provider<ContentLisTypeAlbumRepository> repositoryProvider) {
    return new ContentLisTypeAlbumViewModel_Factory(repositoryProvider);
  }

  public static ContentLisTypeAlbumViewModel newInstance(ContentLisTypeAlbumRepository repository) {
    return new ContentLisTypeAlbumViewModel(repository);
  }
}
