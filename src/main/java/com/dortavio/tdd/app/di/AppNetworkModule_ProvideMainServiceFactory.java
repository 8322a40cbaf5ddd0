/*
 * Supplies MainService from the module singleton with no dependencies, so one shared factory
 * instance is enough. A null result from the module throws NullPointerException.
 */
package com.dortavio.tdd.app.di;

import com.dortavio.tdd.network.service.MainService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppNetworkModule_ProvideMainServiceFactory implements Factory<MainService> {
  @Override
  public MainService get() {
    return provideMainService();
  }

  public static AppNetworkModule_ProvideMainServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MainService provideMainService() {
    return Preconditions.checkNotNullFromProvides(AppNetworkModule.INSTANCE.provideMainService());
  }

  /**
   * The holder class is loaded, and the factory built, only on the first create() call, and the
   * JVM initializes it once even under concurrent calls.
   */
  private static final class InstanceHolder {
    private static final AppNetworkModule_ProvideMainServiceFactory INSTANCE = new AppNetworkModule_ProvideMainServiceFactory();
  }
}
