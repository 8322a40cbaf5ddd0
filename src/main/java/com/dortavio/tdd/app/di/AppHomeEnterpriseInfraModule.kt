/*
 * Hilt module installed in the application-wide component that makes requests for the home
 * telemetry reporter, snapshot store and network monitor interfaces resolve to concrete classes.
 * Hilt builds those classes itself, so each must have an injectable constructor.
 */
package com.dortavio.tdd.app.di

import com.dortavio.tdd.app.data.repository.HomeSnapshotStore
import com.dortavio.tdd.app.data.repository.RoomHomeSnapshotStore
import com.dortavio.tdd.app.presentation.monitor.home.ConnectivityHomeNetworkMonitor
import com.dortavio.tdd.app.presentation.monitor.home.HomeNetworkMonitor
import com.dortavio.tdd.app.presentation.telemetry.home.HomeTelemetryReporter
import com.dortavio.tdd.app.presentation.telemetry.home.LogcatHomeTelemetryReporter

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class AppHomeEnterpriseInfraModule {
    @Binds
    abstract fun bindHomeTelemetryReporter(reporter: LogcatHomeTelemetryReporter): HomeTelemetryReporter

    /**
     * Consumers depending on HomeSnapshotStore receive the Room-backed store.
     */
    @Binds
    abstract fun bindHomeSnapshotStore(store: RoomHomeSnapshotStore): HomeSnapshotStore

    @Binds
    abstract fun bindHomeNetworkMonitor(monitor: ConnectivityHomeNetworkMonitor): HomeNetworkMonitor
}
