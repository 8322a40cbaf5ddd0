/*
 * Supplies the challenge exam API service to the dependency graph. Both get and the static
 * provideChallengeExamApiService delegate to the singleton ChallengeNetworkModule.INSTANCE, and
 * create always returns one shared factory.
 */
package com.dortavio.tdd.challenge.di;

import com.dortavio.tdd.challenge.data.api.ChallengeExamApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChallengeNetworkModule_ProvideChallengeExamApiServiceFactory implements Factory<ChallengeExamApiService> {
  @Override
  public ChallengeExamApiService get() {
    return provideChallengeExamApiService();
  }

  public static ChallengeNetworkModule_ProvideChallengeExamApiServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ChallengeExamApiService provideChallengeExamApiService() {
    // checkNotNullFromProvides throws if the module method returns null, so callers never receive
    // a null service.
    return Preconditions.checkNotNullFromProvides(ChallengeNetworkModule.INSTANCE.provideChallengeExamApiService());
  }

  /**
   * The holder class is loaded only on the first create call, so the single factory instance is
   * built lazily.
   */
  private static final class InstanceHolder {
    private static final ChallengeNetworkModule_ProvideChallengeExamApiServiceFactory INSTANCE = new ChallengeNetworkModule_ProvideChallengeExamApiServiceFactory();
  }
}
