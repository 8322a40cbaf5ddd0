/*
 * Creates PhoneLoginViewModel instances for injection from the Provider of PhoneLoginRepository
 * held in the single field. get pulls a repository on each call and passes it to newInstance.
 * newInstance can also be called directly with a repository already in hand.
 */
package com.dortavio.tdd.account.presentation.viewmodel;

import com.dortavio.tdd.account.data.repository.PhoneLoginRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PhoneLoginViewModel_Factory implements Factory<PhoneLoginViewModel> {
  // Held as a Provider, so the repository is resolved at each get rather than when the factory is
  // built.
  private final Provider<PhoneLoginRepository> repositoryProvider;

  public PhoneLoginViewModel_Factory(Provider<PhoneLoginRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PhoneLoginViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static PhoneLoginViewModel_Factory create(
      Provider<PhoneLoginRepository> repositoryProvider) {
    return new PhoneLoginViewModel_Factory(repositoryProvider);
  }

  public static PhoneLoginViewModel newInstance(PhoneLoginRepository repository) {
    return new PhoneLoginViewModel(repository);
  }
}
