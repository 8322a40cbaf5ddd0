/*
 * Builds LoadPurchasedAlbumContentUseCase objects for Dagger. create keeps a Provider of
 * PurchasedAlbumContentRepository, and each get draws a repository from it and passes it to
 * newInstance, which invokes the use case constructor.
 */
package com.dortavio.tdd.mall.presentation.usecase;

import com.dortavio.tdd.mall.data.repository.PurchasedAlbumContentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadPurchasedAlbumContentUseCase_Factory implements Factory<LoadPurchasedAlbumContentUseCase> {
    /**
     * The provider is asked at every get, so the repository's lifetime is set by the provider, not
     * by this factory.
     */
    private final Provider<PurchasedAlbumContentRepository> repositoryProvider;

    public LoadPurchasedAlbumContentUseCase_Factory(
            Provider<PurchasedAlbumContentRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public LoadPurchasedAlbumContentUseCase get() {
        // Yields a new use case object on each call.
        return newInstance(repositoryProvider.get());
    }

    public static LoadPurchasedAlbumContentUseCase_Factory create(
            Provider<PurchasedAlbumContentRepository> repositoryProvider) {
        return new LoadPurchasedAlbumContentUseCase_Factory(repositoryProvider);
    }

    /**
     * Lets callers that already hold a repository build the use case without a provider.
     */
    public static LoadPurchasedAlbumContentUseCase newInstance(
            PurchasedAlbumContentRepository repository) {
        return new LoadPurchasedAlbumContentUseCase(repository);
    }
}
