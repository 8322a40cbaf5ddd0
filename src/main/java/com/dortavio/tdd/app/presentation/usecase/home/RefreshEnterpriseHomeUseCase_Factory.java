/*
 * Builds RefreshEnterpriseHomeUseCase objects for Dagger, wiring in a GetCurrentHomeScopeUseCase
 * and a HomeEnterpriseRepository. Both come from providers held since construction. get() resolves
 * them on demand and hands them to newInstance(), which callers that already hold instances can
 * use directly.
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
public final class RefreshEnterpriseHomeUseCase_Factory implements Factory<RefreshEnterpriseHomeUseCase> {
  private final Provider<GetCurrentHomeScopeUseCase> scopeUseCaseProvider;

  private final Provider<HomeEnterpriseRepository> repositoryProvider;

  public RefreshEnterpriseHomeUseCase_Factory(
      Provider<GetCurrentHomeScopeUseCase> scopeUseCaseProvider,
      Provider<HomeEnterpriseRepository> repositoryProvider) {
    this.scopeUseCaseProvider = scopeUseCaseProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RefreshEnterpriseHomeUseCase get() {
    // The argument order must match newInstance(scopeUseCase, repository). Because the two
    // parameters have different types, swapping them would fail to compile rather than pass a
    // value to the wrong parameter.
    return newInstance(scopeUseCaseProvider.get(), repositoryProvider.get());
  }

  public static RefreshEnterpriseHomeUseCase_Factory create(
      Provider<GetCurrentHomeScopeUseCase> scopeUseCaseProvider,
      Provider<HomeEnterpriseRepository> repositoryProvider) {
    return new RefreshEnterpriseHomeUseCase_Factory(scopeUseCaseProvider, repositoryProvider);
  }

  public static RefreshEnterpriseHomeUseCase newInstance(GetCurrentHomeScopeUseCase scopeUseCase,
      HomeEnterpriseRepository repository) {
    return new RefreshEnterpriseHomeUseCase(scopeUseCase, repository);
  }
}
