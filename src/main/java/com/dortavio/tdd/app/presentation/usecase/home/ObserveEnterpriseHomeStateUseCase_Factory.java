/*
 * Builds ObserveEnterpriseHomeStateUseCase objects for Dagger from a HomeEnterpriseRepository
 * provider. The provider is kept as given and read only inside get(), so the repository is
 * obtained when a use case is requested.
 */
package com.dortavio.tdd.app.presentation.usecase.home;

import com.dortavio.tdd.app.data.repository.HomeEnterpriseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ObserveEnterpriseHomeStateUseCase_Factory implements Factory<ObserveEnterpriseHomeStateUseCase> {
  private final Provider<HomeEnterpriseRepository> repositoryProvider;

  public ObserveEnterpriseHomeStateUseCase_Factory(
      Provider<HomeEnterpriseRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ObserveEnterpriseHomeStateUseCase get() {
    // Nothing is cached here: each call fetches the repository from the provider and wraps it in a
    // new use case.
    return newInstance(repositoryProvider.get());
  }

  public static ObserveEnterpriseHomeStateUseCase_Factory create(
      Provider<HomeEnterpriseRepository> repositoryProvider) {
    return new ObserveEnterpriseHomeStateUseCase_Factory(repositoryProvider);
  }

  public static ObserveEnterpriseHomeStateUseCase newInstance(HomeEnterpriseRepository repository) {
    return new ObserveEnterpriseHomeStateUseCase(repository);
  }
}
