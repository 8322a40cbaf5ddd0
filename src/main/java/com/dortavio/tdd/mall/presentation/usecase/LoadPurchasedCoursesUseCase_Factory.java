/*
 * Supplies LoadPurchasedCoursesUseCase instances to Dagger. The factory holds a Provider of
 * PurchasedCoursesRepository; get fetches a repository from it and forwards it to newInstance,
 * which calls the constructor.
 */
package com.dortavio.tdd.mall.presentation.usecase;

import com.dortavio.tdd.mall.data.repository.PurchasedCoursesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadPurchasedCoursesUseCase_Factory implements Factory<LoadPurchasedCoursesUseCase> {
    /**
     * Consulted on each get, so no repository is captured when the factory is created.
     */
    private final Provider<PurchasedCoursesRepository> repositoryProvider;

    public LoadPurchasedCoursesUseCase_Factory(
            Provider<PurchasedCoursesRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public LoadPurchasedCoursesUseCase get() {
        // A new use case is built on each call; repository reuse depends on the provider's scope.
        return newInstance(repositoryProvider.get());
    }

    public static LoadPurchasedCoursesUseCase_Factory create(
            Provider<PurchasedCoursesRepository> repositoryProvider) {
        return new LoadPurchasedCoursesUseCase_Factory(repositoryProvider);
    }

    /**
     * Static path that takes a repository directly and skips the provider.
     */
    public static LoadPurchasedCoursesUseCase newInstance(PurchasedCoursesRepository repository) {
        return new LoadPurchasedCoursesUseCase(repository);
    }
}
