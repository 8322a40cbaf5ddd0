/*
 * Tracks whether the device's default network offers internet, both as a hot StateFlow and as an
 * instant check. A callbackFlow pushes booleans from a default-network callback, and stateIn
 * starts it eagerly in a private scope, so collectors see a value at once. The seed values and the
 * instant check all come from isNetworkAvailable, which reads the active network's INTERNET
 * capability.
 */
package com.dortavio.tdd.app.presentation.monitor.home

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.stateIn

/**
 * 基于系统连接事件的网络监测实现。
 */
@Singleton
class ConnectivityHomeNetworkMonitor @Inject constructor(
    @ApplicationContext private val context: Context,
) : HomeNetworkMonitor {
    private val connectivityManager: ConnectivityManager by lazy {
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    private val monitorScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    private val onlineState: StateFlow<Boolean> = callbackFlow {
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                trySend(true)
            }

            override fun onLost(network: Network) {
                // Only the default network is tracked, so losing it means offline until
                // another network becomes available.
                trySend(false)
            }

            override fun onCapabilitiesChanged(
                network: Network,
                networkCapabilities: NetworkCapabilities,
            ) {
                // Re-reads the active network instead of using the callback's own capabilities, so
                // the value follows the active network's INTERNET flag.
                trySend(isNetworkAvailable())
            }
        }

        // Seeds the flow with the current state before any callback arrives.
        trySend(isNetworkAvailable())

        // If registration throws, the error is dropped and the flow keeps only its seeded value.
        runCatching {
            connectivityManager.registerDefaultNetworkCallback(callback)
        }
        awaitClose {
            runCatching { connectivityManager.unregisterNetworkCallback(callback) }
        }
    }.stateIn(
        scope = monitorScope,
        started = SharingStarted.Eagerly,
        initialValue = isNetworkAvailable(),
    )

    private fun isNetworkAvailable(): Boolean {
        // Having no active network, or no capabilities for it, both count as offline.
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    override fun isOnline(): StateFlow<Boolean> = onlineState

    override fun isCurrentlyOnline(): Boolean = isNetworkAvailable()
}
