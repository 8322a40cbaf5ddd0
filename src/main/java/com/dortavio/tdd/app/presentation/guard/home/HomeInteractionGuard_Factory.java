/*
 * Supplies HomeInteractionGuard objects to Dagger. Each get() call goes through newInstance() and
 * returns a new guard, since the constructor needs no inputs.
 */
package com.dortavio.tdd.app.presentation.guard.home;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeInteractionGuard_Factory implements Factory<HomeInteractionGuard> {
  @Override
  public HomeInteractionGuard get() {
    return newInstance();
  }

  public static HomeInteractionGuard_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HomeInteractionGuard newInstance() {
    return new HomeInteractionGuard();
  }

  // Created lazily on the first create() call and then shared, since the factory keeps no state.
  private static final class InstanceHolder {
    private static final HomeInteractionGuard_Factory INSTANCE = new HomeInteractionGuard_Factory();
  }
}
