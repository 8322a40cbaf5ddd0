/*
 * Builds LoadPurchasedSingleContentUseCase objects for Dagger from a Provider of
 * PurchasedAlbumContentRepository. This is the same repository type that the album-content use
 * case factory takes. Each get pulls a repository and hands it to newInstance.
 */
package com.dortavio.tdd.mall.presentation.usecase;

import com.dortavio.tdd.mall.data.repository.PurchasedAlbumContentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadPurchasedSingleContentUseCase_Factory implements Factory<LoadPurchasedSingleContentUseCase> {
    /**
     * The stored provider is read on every get rather than once.
     */
    private final Provider<PurchasedAlbumContentRepository> repositoryProvider;

    public LoadPurchasedSingleContentUseCase_Factory(
            Provider<PurchasedAlbumContentRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public LoadPurchasedSingleContentUseCase get() {
        // Returns a new use case per call; whether it shares a repository with the album-content
        // use case depends on the provider's binding.
        return newInstance(repositoryProvider.get());
    }

    public static LoadPurchasedSingleContentUseCase_Factory create(
            Provider<PurchasedAlbumContentRepository> repositoryProvider) {
        return new LoadPurchasedSingleContentUseCase_Factory(repositoryProvider);
    }

    /**
     * Builds the use case straight from a repository, without a provider.
     */
    public static LoadPurchasedSingleContentUseCase newInstance(
            PurchasedAlbumContentRepository repository) {
        return new LoadPurchasedSingleContentUseCase(repository);
    }
}
