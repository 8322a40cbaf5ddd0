/*
 * Builds LoadPhysicalMallItemsUseCase objects for Dagger. create stores a Provider of
 * PhysicalMallRepository; each get takes a repository from it and passes it to newInstance, which
 * calls the constructor.
 */
package com.dortavio.tdd.mall.presentation.usecase;

import com.dortavio.tdd.mall.data.repository.PhysicalMallRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadPhysicalMallItemsUseCase_Factory implements Factory<LoadPhysicalMallItemsUseCase> {
    /**
     * The lookup is deferred to each get call, so the factory itself never holds a repository.
     */
    private final Provider<PhysicalMallRepository> repositoryProvider;

    public LoadPhysicalMallItemsUseCase_Factory(
            Provider<PhysicalMallRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public LoadPhysicalMallItemsUseCase get() {
        // Returns a new use case each time, whatever the provider returns.
        return newInstance(repositoryProvider.get());
    }

    public static LoadPhysicalMallItemsUseCase_Factory create(
            Provider<PhysicalMallRepository> repositoryProvider) {
        return new LoadPhysicalMallItemsUseCase_Factory(repositoryProvider);
    }

    /**
     * Static, so a repository can be passed in without any provider.
     */
    public static LoadPhysicalMallItemsUseCase newInstance(PhysicalMallRepository repository) {
        return new LoadPhysicalMallItemsUseCase(repository);
    }
}
