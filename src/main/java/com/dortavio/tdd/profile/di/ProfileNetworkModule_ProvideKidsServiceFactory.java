/*
 * Hands Dagger the KidsService built by the ProfileNetworkModule singleton. The factory holds no
 * state, so one shared instance, created when the holder class first loads, serves all callers of
 * create.
 */
package com.dortavio.tdd.profile.di;

import com.dortavio.tdd.network.service.KidsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileNetworkModule_ProvideKidsServiceFactory implements Factory<KidsService> {
  @Override
  public KidsService get() {
    return provideKidsService();
  }

  public static ProfileNetworkModule_ProvideKidsServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static KidsService provideKidsService() {
    // Throws NullPointerException if the module returns null; whether each call gives a new
    // service is up to the module.
    return Preconditions.checkNotNullFromProvides(ProfileNetworkModule.INSTANCE.provideKidsService());
  }

  private static final class InstanceHolder {
    private static final ProfileNetworkModule_ProvideKidsServiceFactory INSTANCE = new ProfileNetworkModule_ProvideKidsServiceFactory();
  }
}
