/*
 * Supplies GetCurrentHomeScopeUseCase objects to Dagger with no dependencies. get() returns a new
 * use case each time, while create() returns one shared factory.
 */
package com.dortavio.tdd.app.presentation.usecase.home;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GetCurrentHomeScopeUseCase_Factory implements Factory<GetCurrentHomeScopeUseCase> {
  @Override
  public GetCurrentHomeScopeUseCase get() {
    return newInstance();
  }

  public static GetCurrentHomeScopeUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetCurrentHomeScopeUseCase newInstance() {
    return new GetCurrentHomeScopeUseCase();
  }

  // The JVM initializes this on first access, so the factory is built once and only when it is
  // needed.
  private static final class InstanceHolder {
    private static final GetCurrentHomeScopeUseCase_Factory INSTANCE = new GetCurrentHomeScopeUseCase_Factory();
  }
}
