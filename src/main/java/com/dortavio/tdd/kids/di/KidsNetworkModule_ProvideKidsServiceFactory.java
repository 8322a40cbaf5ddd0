/*
 * Supplies a KidsService from KidsNetworkModule.INSTANCE.provideKidsService, which takes no
 * inputs, so the factory holds no providers and one shared instance serves every create call.
 */
package com.dortavio.tdd.kids.di;

import com.dortavio.tdd.network.service.KidsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KidsNetworkModule_ProvideKidsServiceFactory implements Factory<KidsService> {
  @Override
  public KidsService get() {
    return provideKidsService();
  }

  public static KidsNetworkModule_ProvideKidsServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static KidsService provideKidsService() {
    // If the module returns a null service, checkNotNullFromProvides throws here.
    return Preconditions.checkNotNullFromProvides(KidsNetworkModule.INSTANCE.provideKidsService());
  }

  /**
   * The JVM initializes this holder only on first access from create, which yields a single
   * factory without explicit locking.
   */
  private static final class InstanceHolder {
    private static final KidsNetworkModule_ProvideKidsServiceFactory INSTANCE = new KidsNetworkModule_ProvideKidsServiceFactory();
  }
}
