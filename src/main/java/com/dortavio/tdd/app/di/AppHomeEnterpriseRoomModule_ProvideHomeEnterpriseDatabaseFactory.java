/*
 * Supplies a HomeEnterpriseDatabase to Dagger by reading a Context from the injected provider on
 * each get() and passing it to the module singleton's provider method. Nothing here caches the
 * result, so repeated get() calls reach the module each time. A null return from the module
 * becomes a NullPointerException from checkNotNullFromProvides.
 */
package com.dortavio.tdd.app.di;

import android.content.Context;

import com.dortavio.tdd.app.data.local.home.HomeEnterpriseDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppHomeEnterpriseRoomModule_ProvideHomeEnterpriseDatabaseFactory implements Factory<HomeEnterpriseDatabase> {
  private final Provider<Context> contextProvider;

  public AppHomeEnterpriseRoomModule_ProvideHomeEnterpriseDatabaseFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public HomeEnterpriseDatabase get() {
    return provideHomeEnterpriseDatabase(contextProvider.get());
  }

  public static AppHomeEnterpriseRoomModule_ProvideHomeEnterpriseDatabaseFactory create(
      Provider<Context> contextProvider) {
    return new AppHomeEnterpriseRoomModule_ProvideHomeEnterpriseDatabaseFactory(contextProvider);
  }

  public static HomeEnterpriseDatabase provideHomeEnterpriseDatabase(Context context) {
    return Preconditions.checkNotNullFromProvides(AppHomeEnterpriseRoomModule.INSTANCE.provideHomeEnterpriseDatabase(context));
  }
}
