/*
 * Dagger factory for the ProfileService supplied by the ProfileNetworkModule singleton. Having no
 * fields, it is kept as a single instance that the holder class creates on first use of create.
 */
package com.dortavio.tdd.profile.di;

import com.dortavio.tdd.network.service.ProfileService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileNetworkModule_ProvideProfileServiceFactory implements Factory<ProfileService> {
  @Override
  public ProfileService get() {
    return provideProfileService();
  }

  public static ProfileNetworkModule_ProvideProfileServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProfileService provideProfileService() {
    // Fails with NullPointerException when the module yields null; each call reaches the module
    // again, so reuse depends on that method.
    return Preconditions.checkNotNullFromProvides(ProfileNetworkModule.INSTANCE.provideProfileService());
  }

  private static final class InstanceHolder {
    private static final ProfileNetworkModule_ProvideProfileServiceFactory INSTANCE = new ProfileNetworkModule_ProvideProfileServiceFactory();
  }
}
