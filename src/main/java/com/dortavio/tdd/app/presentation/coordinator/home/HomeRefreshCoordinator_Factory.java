/*
 * Supplies HomeRefreshCoordinator objects through Dagger's Factory interface. The coordinator's
 * constructor takes nothing, so get() just delegates to newInstance() and builds a fresh
 * coordinator on each call.
 */
package com.dortavio.tdd.app.presentation.coordinator.home;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeRefreshCoordinator_Factory implements Factory<HomeRefreshCoordinator> {
  @Override
  public HomeRefreshCoordinator get() {
    return newInstance();
  }

  public static HomeRefreshCoordinator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HomeRefreshCoordinator newInstance() {
    return new HomeRefreshCoordinator();
  }

  // Holds the one factory that create() returns. The JVM builds it on first use, and later calls
  // reuse it.
  private static final class InstanceHolder {
    private static final HomeRefreshCoordinator_Factory INSTANCE = new HomeRefreshCoordinator_Factory();
  }
}
