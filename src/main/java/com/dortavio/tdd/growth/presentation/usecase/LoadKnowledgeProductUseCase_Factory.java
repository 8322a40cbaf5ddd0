/*
 * Builds LoadKnowledgeProductUseCase objects for Dagger. Each get call fetches a
 * KnowledgeRecordRepository from the stored provider and hands it to newInstance, so every call
 * makes a new use case, while reuse of the repository depends on the provider. create wraps a
 * provider, and newInstance builds from a repository already at hand.
 */
package com.dortavio.tdd.growth.presentation.usecase;

import com.dortavio.tdd.growth.data.repository.KnowledgeRecordRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadKnowledgeProductUseCase_Factory implements Factory<LoadKnowledgeProductUseCase> {
  private final Provider<KnowledgeRecordRepository> repositoryProvider;

  public LoadKnowledgeProductUseCase_Factory(
      Provider<KnowledgeRecordRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoadKnowledgeProductUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static LoadKnowledgeProductUseCase_Factory create(
      Provider<KnowledgeRecordRepository> repositoryProvider) {
    return new LoadKnowledgeProductUseCase_Factory(repositoryProvider);
  }

  public static LoadKnowledgeProductUseCase newInstance(KnowledgeRecordRepository repository) {
    return new LoadKnowledgeProductUseCase(repository);
  }
}
