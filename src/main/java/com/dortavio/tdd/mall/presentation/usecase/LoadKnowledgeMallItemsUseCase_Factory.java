/*
 * Produces LoadKnowledgeMallItemsUseCase instances for Dagger. The factory stores a Provider of
 * KnowledgeMallRepository, and get reads a repository from it and forwards it to newInstance,
 * which calls the constructor.
 */
package com.dortavio.tdd.mall.presentation.usecase;

import com.dortavio.tdd.mall.data.repository.KnowledgeMallRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadKnowledgeMallItemsUseCase_Factory implements Factory<LoadKnowledgeMallItemsUseCase> {
    /**
     * Read on every get, so the repository is looked up at use-case creation time, not at factory
     * creation time.
     */
    private final Provider<KnowledgeMallRepository> repositoryProvider;

    public LoadKnowledgeMallItemsUseCase_Factory(
            Provider<KnowledgeMallRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public LoadKnowledgeMallItemsUseCase get() {
        // A new use case per call; whether repositories are shared depends on the provider's
        // scope.
        return newInstance(repositoryProvider.get());
    }

    public static LoadKnowledgeMallItemsUseCase_Factory create(
            Provider<KnowledgeMallRepository> repositoryProvider) {
        return new LoadKnowledgeMallItemsUseCase_Factory(repositoryProvider);
    }

    /**
     * Static entry that builds the use case directly from a repository.
     */
    public static LoadKnowledgeMallItemsUseCase newInstance(KnowledgeMallRepository repository) {
        return new LoadKnowledgeMallItemsUseCase(repository);
    }
}
