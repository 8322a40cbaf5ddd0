/*
 * Assembles KidsHomeRepository from three dependencies supplied through Providers: the
 * KidsService, a KidsHomeSnapshotStore and a KidsHomeNetworkMonitor. Nothing is resolved until
 * get() runs. It then asks each provider once and passes the three values to newInstance, which
 * calls the repository constructor.
 */
package com.dortavio.tdd.kids.data.repository;

import com.dortavio.tdd.kids.presentation.monitor.KidsHomeNetworkMonitor;
import com.dortavio.tdd.network.service.KidsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KidsHomeRepository_Factory implements Factory<KidsHomeRepository> {
  private final Provider<KidsService> kidsServiceProvider;

  private final Provider<KidsHomeSnapshotStore> snapshotStoreProvider;

  private final Provider<KidsHomeNetworkMonitor> networkMonitorProvider;

  public KidsHomeRepository_Factory(Provider<KidsService> kidsServiceProvider,
      Provider<KidsHomeSnapshotStore> snapshotStoreProvider,
      Provider<KidsHomeNetworkMonitor> networkMonitorProvider) {
    this.kidsServiceProvider = kidsServiceProvider;
    this.snapshotStoreProvider = snapshotStoreProvider;
    this.networkMonitorProvider = networkMonitorProvider;
  }

  @Override
  public KidsHomeRepository get() {
    // Providers are read left to right, matching the constructor's parameter order, so if one
    // provider throws, the later ones are never asked.
    return newInstance(kidsServiceProvider.get(), snapshotStoreProvider.get(), networkMonitorProvider.get());
  }

  public static KidsHomeRepository_Factory create(Provider<KidsService> kidsServiceProvider,
      Provider<KidsHomeSnapshotStore> snapshotStoreProvider,
      Provider<KidsHomeNetworkMonitor> networkMonitorProvider) {
    return new KidsHomeRepository_Factory(kidsServiceProvider, snapshotStoreProvider, networkMonitorProvider);
  }

  /**
   * Parameter order must match KidsHomeRepository's constructor, because the values are passed
   * straight through.
   */
  public static KidsHomeRepository newInstance(KidsService kidsService,
      KidsHomeSnapshotStore snapshotStore, KidsHomeNetworkMonitor networkMonitor) {
    return new KidsHomeRepository(kidsService, snapshotStore, networkMonitor);
  }
}
