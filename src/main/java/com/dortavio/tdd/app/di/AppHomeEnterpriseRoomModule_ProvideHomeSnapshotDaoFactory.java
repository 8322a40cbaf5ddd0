/*
 * Supplies a HomeSnapshotDao by asking the database provider for a HomeEnterpriseDatabase on each
 * get() and handing it to the module singleton, so the DAO comes from whichever database that
 * provider yields. create and the constructor only store the provider, and no lookup happens until
 * get(). A null DAO from the module throws NullPointerException.
 */
package com.dortavio.tdd.app.di;

import com.dortavio.tdd.app.data.local.home.HomeEnterpriseDatabase;
import com.dortavio.tdd.app.data.local.home.HomeSnapshotDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppHomeEnterpriseRoomModule_ProvideHomeSnapshotDaoFactory implements Factory<HomeSnapshotDao> {
  private final Provider<HomeEnterpriseDatabase> databaseProvider;

  public AppHomeEnterpriseRoomModule_ProvideHomeSnapshotDaoFactory(
      Provider<HomeEnterpriseDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public HomeSnapshotDao get() {
    return provideHomeSnapshotDao(databaseProvider.get());
  }

  public static AppHomeEnterpriseRoomModule_ProvideHomeSnapshotDaoFactory create(
      Provider<HomeEnterpriseDatabase> databaseProvider) {
    return new AppHomeEnterpriseRoomModule_ProvideHomeSnapshotDaoFactory(databaseProvider);
  }

  public static HomeSnapshotDao provideHomeSnapshotDao(HomeEnterpriseDatabase database) {
    return Preconditions.checkNotNullFromProvides(AppHomeEnterpriseRoomModule.INSTANCE.provideHomeSnapshotDao(database));
  }
}
