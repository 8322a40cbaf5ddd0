/*
 * A Dagger Factory for AfterSalesRepository, which takes no dependencies, so one shared factory
 * instance is enough. get and newInstance both call the no-argument constructor, so each call
 * returns a new repository.
 */
package com.dortavio.tdd.profile.data.repository;

import dagger.internal.Factory;

public final class AfterSalesRepository_Factory implements Factory<AfterSalesRepository> {
  @Override
  public AfterSalesRepository get() {
    return newInstance();
  }

  public static AfterSalesRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AfterSalesRepository newInstance() {
    return new AfterSalesRepository();
  }

  /**
   * The holder's static field is first created when create() touches this class, and JVM class
   * initialization runs only once.
   */
  private static final class InstanceHolder {
    private static final AfterSalesRepository_Factory INSTANCE = new AfterSalesRepository_Factory();
  }
}
