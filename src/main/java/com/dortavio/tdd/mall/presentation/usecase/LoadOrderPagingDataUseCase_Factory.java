/*
 * Creates LoadOrderPagingDataUseCase instances for Dagger by pulling an OrderRepository from the
 * stored Provider on each get and passing it to newInstance.
 */
package com.dortavio.tdd.mall.presentation.usecase;

import com.dortavio.tdd.mall.data.repository.OrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadOrderPagingDataUseCase_Factory implements Factory<LoadOrderPagingDataUseCase> {
    /**
     * The provider is consulted on every get, not once when the factory is built.
     */
    private final Provider<OrderRepository> repositoryProvider;

    public LoadOrderPagingDataUseCase_Factory(Provider<OrderRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public LoadOrderPagingDataUseCase get() {
        // Always constructs a new use case; the repository may be new or reused depending on the
        // provider.
        return newInstance(repositoryProvider.get());
    }

    public static LoadOrderPagingDataUseCase_Factory create(
            Provider<OrderRepository> repositoryProvider) {
        return new LoadOrderPagingDataUseCase_Factory(repositoryProvider);
    }

    /**
     * Builds the use case directly when a repository is already at hand.
     */
    public static LoadOrderPagingDataUseCase newInstance(OrderRepository repository) {
        return new LoadOrderPagingDataUseCase(repository);
    }
}
