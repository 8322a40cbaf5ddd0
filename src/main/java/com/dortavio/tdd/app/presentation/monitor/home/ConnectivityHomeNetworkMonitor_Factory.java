/*
 * Builds ConnectivityHomeNetworkMonitor objects for Dagger from a Context supplied through a
 * Provider. The provider is stored at construction and read only inside get(), so the Context is
 * resolved when a monitor is requested, not when the factory is made.
 */
package com.dortavio.tdd.app.presentation.monitor.home;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ConnectivityHomeNetworkMonitor_Factory implements Factory<ConnectivityHomeNetworkMonitor> {
  private final Provider<Context> contextProvider;

  public ConnectivityHomeNetworkMonitor_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectivityHomeNetworkMonitor get() {
    return newInstance(contextProvider.get());
  }

  // Returns a new factory on each call, because each factory is bound to the provider it is given.
  public static ConnectivityHomeNetworkMonitor_Factory create(Provider<Context> contextProvider) {
    return new ConnectivityHomeNetworkMonitor_Factory(contextProvider);
  }

  public static ConnectivityHomeNetworkMonitor newInstance(Context context) {
    return new ConnectivityHomeNetworkMonitor(context);
  }
}
