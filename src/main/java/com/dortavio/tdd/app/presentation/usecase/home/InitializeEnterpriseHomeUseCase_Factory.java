/*
 * Builds InitializeEnterpriseHomeUseCase objects for Dagger from two providers, one for
 * GetCurrentHomeScopeUseCase and one for HomeEnterpriseRepository. The constructor only stores the
 * providers. get() resolves both and passes them, in that order, to newInstance(), which can also
 * build the use case directly from values that are already resolved.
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
public final class InitializeEnterpriseHomeUseCase_Factory implements Factory<InitializeEnterpriseHomeUseCase> {
  private final Provider<GetCurrentHomeScopeUseCase> scopeUseCaseProvider;

  private final Provider<HomeEnterpriseRepository> repositoryProvider;

  public InitializeEnterpriseHomeUseCase_Factory(
      Provider<GetCurrentHomeScopeUseCase> scopeUseCaseProvider,
      Provider<HomeEnterpriseRepository> repositoryProvider) {
    this.scopeUseCaseProvider = scopeUseCaseProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public InitializeEnterpriseHomeUseCase get() {
    // Both providers are read on every call. Whether instances are shared therefore depends on how
    // those providers are scoped, not on this factory.
    return newInstance(scopeUseCaseProvider.get(), repositoryProvider.get());
  }

  public static InitializeEnterpriseHomeUseCase_Factory create(
      Provider<GetCurrentHomeScopeUseCase> scopeUseCaseProvider,
      Provider<HomeEnterpriseRepository> repositoryProvider) {
    return new InitializeEnterpriseHomeUseCase_Factory(scopeUseCaseProvider, repositoryProvider);
  }

  public static InitializeEnterpriseHomeUseCase newInstance(
      GetCurrentHomeScopeUseCase scopeUseCase, HomeEnterpriseRepository repository) {
    return new InitializeEnterpriseHomeUseCase(scopeUseCase, repository);
  }
}
