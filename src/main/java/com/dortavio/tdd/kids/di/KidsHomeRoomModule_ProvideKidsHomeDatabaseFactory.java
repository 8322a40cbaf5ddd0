/*
 * Supplies a KidsHomeDatabase to the injection graph by taking a Context from the held provider
 * and passing it to KidsHomeRoomModule.INSTANCE.provideKidsHomeDatabase. The get, create and
 * static provideKidsHomeDatabase methods all lead to that one module call.
 */
package com.dortavio.tdd.kids.di;

import android.content.Context;

import com.dortavio.tdd.kids.data.local.home.KidsHomeDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KidsHomeRoomModule_ProvideKidsHomeDatabaseFactory implements Factory<KidsHomeDatabase> {
  private final Provider<Context> contextProvider;

  public KidsHomeRoomModule_ProvideKidsHomeDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public KidsHomeDatabase get() {
    // There is no caching here, so every get asks the context provider and the module again;
    // whether the same database comes back is up to the module.
    return provideKidsHomeDatabase(contextProvider.get());
  }

  public static KidsHomeRoomModule_ProvideKidsHomeDatabaseFactory create(
      Provider<Context> contextProvider) {
    return new KidsHomeRoomModule_ProvideKidsHomeDatabaseFactory(contextProvider);
  }

  public static KidsHomeDatabase provideKidsHomeDatabase(Context context) {
    // If the module returns null, checkNotNullFromProvides throws at this point instead of handing
    // null to whatever injected the database.
    return Preconditions.checkNotNullFromProvides(KidsHomeRoomModule.INSTANCE.provideKidsHomeDatabase(context));
  }
}
