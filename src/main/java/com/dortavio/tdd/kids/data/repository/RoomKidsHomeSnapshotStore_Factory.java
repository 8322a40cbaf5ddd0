/*
 * Builds RoomKidsHomeSnapshotStore from a KidsHomeSnapshotDao. The factory keeps a Provider of the
 * DAO, and get() resolves it and passes it to newInstance, which calls the store's constructor.
 * Unlike the repository factories beside it, its dependency is the DAO rather than KidsService.
 */
package com.dortavio.tdd.kids.data.repository;

import com.dortavio.tdd.kids.data.local.home.KidsHomeSnapshotDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoomKidsHomeSnapshotStore_Factory implements Factory<RoomKidsHomeSnapshotStore> {
  private final Provider<KidsHomeSnapshotDao> daoProvider;

  public RoomKidsHomeSnapshotStore_Factory(Provider<KidsHomeSnapshotDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public RoomKidsHomeSnapshotStore get() {
    return newInstance(daoProvider.get());
  }

  public static RoomKidsHomeSnapshotStore_Factory create(Provider<KidsHomeSnapshotDao> daoProvider) {
    return new RoomKidsHomeSnapshotStore_Factory(daoProvider);
  }

  public static RoomKidsHomeSnapshotStore newInstance(KidsHomeSnapshotDao dao) {
    return new RoomKidsHomeSnapshotStore(dao);
  }
}
