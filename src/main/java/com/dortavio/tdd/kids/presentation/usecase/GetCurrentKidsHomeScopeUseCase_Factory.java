/*
 * Builds a GetCurrentKidsHomeScopeUseCase from a Context supplied by the held provider. get reads
 * the provider, and newInstance calls the use case's constructor, so each get returns a new use
 * case.
 */
package com.dortavio.tdd.kids.presentation.usecase;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCurrentKidsHomeScopeUseCase_Factory implements Factory<GetCurrentKidsHomeScopeUseCase> {
  private final Provider<Context> contextProvider;

  public GetCurrentKidsHomeScopeUseCase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GetCurrentKidsHomeScopeUseCase get() {
    return newInstance(contextProvider.get());
  }

  public static GetCurrentKidsHomeScopeUseCase_Factory create(Provider<Context> contextProvider) {
    return new GetCurrentKidsHomeScopeUseCase_Factory(contextProvider);
  }

  /**
   * A caller that already holds a Context can use this static method directly and skip the
   * provider.
   */
  public static GetCurrentKidsHomeScopeUseCase newInstance(Context context) {
    return new GetCurrentKidsHomeScopeUseCase(context);
  }
}
