/*
 * Builds GetProfileUserBadgeUseCase objects for Dagger from an AccountInfoRepository provider. The
 * provider is stored unchanged and resolved only when get() runs, and then newInstance() wraps the
 * repository in a new use case.
 */
package com.dortavio.tdd.app.presentation.usecase.profile;

import com.dortavio.tdd.account.data.repository.AccountInfoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * 我的资料页徽标
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GetProfileUserBadgeUseCase_Factory implements Factory<GetProfileUserBadgeUseCase> {
  private final Provider<AccountInfoRepository> accountInfoRepositoryProvider;

  public GetProfileUserBadgeUseCase_Factory(
      Provider<AccountInfoRepository> accountInfoRepositoryProvider) {
    this.accountInfoRepositoryProvider = accountInfoRepositoryProvider;
  }

  @Override
  public GetProfileUserBadgeUseCase get() {
    return newInstance(accountInfoRepositoryProvider.get());
  }

  // Each call produces a separate factory tied to the given provider. No factory is shared,
  // because each one carries its own provider.
  public static GetProfileUserBadgeUseCase_Factory create(
      Provider<AccountInfoRepository> accountInfoRepositoryProvider) {
    return new GetProfileUserBadgeUseCase_Factory(accountInfoRepositoryProvider);
  }

  public static GetProfileUserBadgeUseCase newInstance(AccountInfoRepository accountInfoRepository) {
    return new GetProfileUserBadgeUseCase(accountInfoRepository);
  }
}
