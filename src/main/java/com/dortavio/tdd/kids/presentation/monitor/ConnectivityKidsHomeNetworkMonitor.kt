/*
 * Exposes internet reachability as a StateFlow kept warm for the app's life, plus a one-shot
 * synchronous check. A callback flow registers on the default network, sending true on
 * availability, false on loss and a recomputed value on each capability change. stateIn shares it
 * eagerly in a private scope, so registration happens once, when the singleton is built. Both
 * paths judge reachability by the active network's INTERNET capability.
 */
package com.dortavio.tdd.kids.presentation.monitor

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

@Singleton
class ConnectivityKidsHomeNetworkMonitor @Inject constructor(
    @ApplicationContext private val context: Context
) : KidsHomeNetworkMonitor {

    private val connectivityManager by lazy {
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    private val monitorScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    private val isOnline = callbackFlow {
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
                networkCapabilities: NetworkCapabilities
            ) {
                // Reads the active network's state rather than the capabilities passed in.
                trySend(isNetworkAvailable())
            }
        }

        // Seeds the channel before registering, so a value exists even if no callback ever fires.
        trySend(isNetworkAvailable())

        // A registration failure is swallowed; the flow then keeps its seeded value.
        runCatching {
            connectivityManager.registerDefaultNetworkCallback(callback)
        }

        awaitClose {
            runCatching {
                connectivityManager.unregisterNetworkCallback(callback)
            }
        }
    }.stateIn(
        scope = monitorScope,
        started = SharingStarted.Eagerly,
        initialValue = isNetworkAvailable()
    )

    override fun isOnline(): StateFlow<Boolean> = isOnline

    override fun isCurrentlyOnline(): Boolean = isNetworkAvailable()

    private fun isNetworkAvailable(): Boolean {
        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
