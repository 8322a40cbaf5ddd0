/*
 * Builds LoadCompareDetailUseCase objects for Dagger. create wraps a Provider of
 * CompareDetailRepository; each get pulls a repository from that provider and hands it to
 * newInstance, which calls the use case constructor.
 */
package com.dortavio.tdd.mall.presentation.usecase;

import com.dortavio.tdd.mall.data.repository.CompareDetailRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadCompareDetailUseCase_Factory implements Factory<LoadCompareDetailUseCase> {
    /**
     * Kept so that the repository is requested at each get rather than once when the factory is
     * built.
     */
    private final Provider<CompareDetailRepository> compareDetailRepositoryProvider;

    public LoadCompareDetailUseCase_Factory(
            Provider<CompareDetailRepository> compareDetailRepositoryProvider) {
        this.compareDetailRepositoryProvider = compareDetailRepositoryProvider;
    }

    @Override
    public LoadCompareDetailUseCase get() {
        // A fresh use case comes back on every call, while whether the repository is shared
        // depends on the provider passed in.
        return newInstance(compareDetailRepositoryProvider.get());
    }

    public static LoadCompareDetailUseCase_Factory create(
            Provider<CompareDetailRepository> compareDetailRepositoryProvider) {
        return new LoadCompareDetailUseCase_Factory(compareDetailRepositoryProvider);
    }

    /**
     * Static, so code that already holds a repository can build the use case without a provider.
     */
    public static LoadCompareDetailUseCase newInstance(
            CompareDetailRepository compareDetailRepository) {
        return new LoadCompareDetailUseCase(compareDetailRepository);
    }
}
