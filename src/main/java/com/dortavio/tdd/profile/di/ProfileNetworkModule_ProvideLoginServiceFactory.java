/*
 * Lets Dagger obtain the LoginService from the ProfileNetworkModule singleton. The factory is
 * stateless, so create returns one lazily built shared instance held by the nested holder class.
 */
package com.dortavio.tdd.profile.di;

import com.dortavio.tdd.network.service.LoginService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileNetworkModule_ProvideLoginServiceFactory implements Factory<LoginService> {
  @Override
  public LoginService get() {
    return provideLoginService();
  }

  public static ProfileNetworkModule_ProvideLoginServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LoginService provideLoginService() {
    // A null result from the module is turned into a NullPointerException; caching, if any, lives
    // in the module method.
    return Preconditions.checkNotNullFromProvides(ProfileNetworkModule.INSTANCE.provideLoginService());
  }

  private static final class InstanceHolder {
    private static final ProfileNetworkModule_ProvideLoginServiceFactory INSTANCE = new ProfileNetworkModule_ProvideLoginServiceFactory();
  }
}
