/*
 * Produces TuDouCoinUseCase instances for Dagger by taking a TuDouCoinRepository from the stored
 * Provider on each get and passing it to the constructor through newInstance.
 */
package com.dortavio.tdd.mall.presentation.usecase;

import com.dortavio.tdd.mall.data.repository.TuDouCoinRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TuDouCoinUseCase_Factory implements Factory<TuDouCoinUseCase> {
    /**
     * The provider is queried each time get runs, not once when the factory is built.
     */
    private final Provider<TuDouCoinRepository> repositoryProvider;

    public TuDouCoinUseCase_Factory(Provider<TuDouCoinRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public TuDouCoinUseCase get() {
        // A new use case per call; repository sharing is up to the provider.
        return newInstance(repositoryProvider.get());
    }

    public static TuDouCoinUseCase_Factory create(
            Provider<TuDouCoinRepository> repositoryProvider) {
        return new TuDouCoinUseCase_Factory(repositoryProvider);
    }

    /**
     * Direct construction from a repository, without a provider.
     */
    public static TuDouCoinUseCase newInstance(TuDouCoinRepository repository) {
        return new TuDouCoinUseCase(repository);
    }
}
