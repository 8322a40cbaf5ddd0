/*
 * Builds LoadProfileMallProductsUseCase objects for Dagger from a ProfileMallDataRepository
 * provider. The factory keeps only that provider. get() resolves it at call time and passes the
 * repository to newInstance(), which callers can also invoke directly with an existing repository.
 */
package com.dortavio.tdd.app.presentation.usecase.profile;

import com.dortavio.tdd.app.data.repository.ProfileMallDataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LoadProfileMallProductsUseCase_Factory implements Factory<LoadProfileMallProductsUseCase> {
  private final Provider<ProfileMallDataRepository> profileMallRepositoryProvider;

  public LoadProfileMallProductsUseCase_Factory(
      Provider<ProfileMallDataRepository> profileMallRepositoryProvider) {
    this.profileMallRepositoryProvider = profileMallRepositoryProvider;
  }

  @Override
  public LoadProfileMallProductsUseCase get() {
    // The provider is resolved on each call, so a provider that returns new repositories gives
    // each use case its own.
    return newInstance(profileMallRepositoryProvider.get());
  }

  public static LoadProfileMallProductsUseCase_Factory create(
      Provider<ProfileMallDataRepository> profileMallRepositoryProvider) {
    return new LoadProfileMallProductsUseCase_Factory(profileMallRepositoryProvider);
  }

  public static LoadProfileMallProductsUseCase newInstance(
      ProfileMallDataRepository profileMallRepository) {
    return new LoadProfileMallProductsUseCase(profileMallRepository);
  }
}
