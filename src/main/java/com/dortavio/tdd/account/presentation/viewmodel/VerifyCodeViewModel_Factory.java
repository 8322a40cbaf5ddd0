/*
 * Builds VerifyCodeViewModel for injection from a VerifyCodeRepository and a PhoneLoginRepository,
 * each held as a Provider. get fetches the verify-code repository first, then the phone-login one,
 * and hands both to newInstance. newInstance calls the constructor with the same argument order.
 * create mirrors the public constructor and keeps no shared instance, so each call returns a new
 * factory.
 */
package com.dortavio.tdd.account.presentation.viewmodel;

import com.dortavio.tdd.account.data.repository.PhoneLoginRepository;
import com.dortavio.tdd.account.data.repository.VerifyCodeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class VerifyCodeViewModel_Factory implements Factory<VerifyCodeViewModel> {
  // Both providers are resolved on every get, so each ViewModel receives whatever instances their
  // scopes give at that moment.
  private final Provider<VerifyCodeRepository> verifyCodeRepositoryProvider;

  private final Provider<PhoneLoginRepository> phoneLoginRepositoryProvider;

  public VerifyCodeViewModel_Factory(
      Provider<VerifyCodeRepository> verifyCodeRepositoryProvider,
      Provider<PhoneLoginRepository> phoneLoginRepositoryProvider) {
    this.verifyCodeRepositoryProvider = verifyCodeRepositoryProvider;
    this.phoneLoginRepositoryProvider = phoneLoginRepositoryProvider;
  }

  @Override
  public VerifyCodeViewModel get() {
    return newInstance(verifyCodeRepositoryProvider.get(), phoneLoginRepositoryProvider.get());
  }

  public static VerifyCodeViewModel_Factory create(
      Provider<VerifyCodeRepository> verifyCodeRepositoryProvider,
      Provider<PhoneLoginRepository> phoneLoginRepositoryProvider) {
    return new VerifyCodeViewModel_Factory(verifyCodeRepositoryProvider, phoneLoginRepositoryProvider);
  }

  // Static, so a caller already holding both repositories can build the ViewModel without a
  // factory. The arguments must keep the constructor's order: verify-code repository first,
  // phone-login repository second.
  public static VerifyCodeViewModel newInstance(VerifyCodeRepository verifyCodeRepository,
      PhoneLoginRepository phoneLoginRepository) {
    return new VerifyCodeViewModel(verifyCodeRepository, phoneLoginRepository);
  }
}
