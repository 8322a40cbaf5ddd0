/*
 * Builds a ConnectivityKidsHomeNetworkMonitor from a Context supplied by the held provider. get
 * reads the provider and passes the result to newInstance, which calls the monitor's constructor
 * directly, so every get returns a new monitor.
 */
package com.dortavio.tdd.kids.presentation.monitor;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectivityKidsHomeNetworkMonitor_Factory implements Factory<ConnectivityKidsHomeNetworkMonitor> {
  private final Provider<Context> contextProvider;

  public ConnectivityKidsHomeNetworkMonitor_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectivityKidsHomeNetworkMonitor get() {
    // The context is fetched at call time rather than at construction, so the factory can be
    // created before a Context is available.
    return newInstance(contextProvider.get());
  }

  public static ConnectivityKidsHomeNetworkMonitor_Factory create(
      Provider<Context> contextProvider) {
    return new ConnectivityKidsHomeNetworkMonitor_Factory(contextProvider);
  }

  public static ConnectivityKidsHomeNetworkMonitor newInstance(Context context) {
    return new ConnectivityKidsHomeNetworkMonitor(context);
  }
}
