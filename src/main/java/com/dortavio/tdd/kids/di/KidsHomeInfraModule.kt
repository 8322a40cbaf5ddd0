/*
 * Binds the connectivity-based network monitor and the Room-backed snapshot store to their
 * interfaces in the app-wide singleton component, so injecting an interface yields these
 * implementations.
 */
package com.dortavio.tdd.kids.di

import com.dortavio.tdd.kids.data.repository.KidsHomeSnapshotStore
import com.dortavio.tdd.kids.data.repository.RoomKidsHomeSnapshotStore
import com.dortavio.tdd.kids.presentation.monitor.ConnectivityKidsHomeNetworkMonitor
import com.dortavio.tdd.kids.presentation.monitor.KidsHomeNetworkMonitor

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class KidsHomeInfraModule {

    @Binds
    abstract fun bindKidsHomeNetworkMonitor(
        monitor: ConnectivityKidsHomeNetworkMonitor
    ): KidsHomeNetworkMonitor

    @Binds
    abstract fun bindKidsHomeSnapshotStore(
        store: RoomKidsHomeSnapshotStore
    ): KidsHomeSnapshotStore
}
