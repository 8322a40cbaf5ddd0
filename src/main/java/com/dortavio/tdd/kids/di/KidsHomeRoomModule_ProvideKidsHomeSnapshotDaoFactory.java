/*
 * Supplies a KidsHomeSnapshotDao by taking a KidsHomeDatabase from the held provider and passing
 * it to KidsHomeRoomModule.INSTANCE.provideKidsHomeSnapshotDao. The DAO therefore depends on the
 * database binding, and get resolves the database first, every time it is called.
 */
package com.dortavio.tdd.kids.di;

import com.dortavio.tdd.kids.data.local.home.KidsHomeDatabase;
import com.dortavio.tdd.kids.data.local.home.KidsHomeSnapshotDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KidsHomeRoomModule_ProvideKidsHomeSnapshotDaoFactory implements Factory<KidsHomeSnapshotDao> {
  private final Provider<KidsHomeDatabase> databaseProvider;

  public KidsHomeRoomModule_ProvideKidsHomeSnapshotDaoFactory(
      Provider<KidsHomeDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public KidsHomeSnapshotDao get() {
    // Each call reads the database provider again, so a graph that scopes the database shares it
    // across DAOs, and an unscoped one does not.
    return provideKidsHomeSnapshotDao(databaseProvider.get());
  }

  public static KidsHomeRoomModule_ProvideKidsHomeSnapshotDaoFactory create(
      Provider<KidsHomeDatabase> databaseProvider) {
    return new KidsHomeRoomModule_ProvideKidsHomeSnapshotDaoFactory(databaseProvider);
  }

  public static KidsHomeSnapshotDao provideKidsHomeSnapshotDao(KidsHomeDatabase database) {
    // A null DAO from the module makes checkNotNullFromProvides throw here rather than reaching
    // callers.
    return Preconditions.checkNotNullFromProvides(KidsHomeRoomModule.INSTANCE.provideKidsHomeSnapshotDao(database));
  }
}
