/*
 * Reports whether an active, connected network exists; no ConnectivityManager or no active network
 * gives false.
 */
package com.dortavio.tdd.core.util

import android.content.Context
import android.net.ConnectivityManager

/**
 * 当前是否有已连接的网络。
 */
@Suppress("DEPRECATION")
fun checkNetworkAvailable(context: Context): Boolean {
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    return cm.activeNetworkInfo?.isConnected == true
}

/**
 * Distinct JVM name, since both functions take one Context and would clash.
 */
@JvmName("checkNetworkAvailableExt")
fun Context.checkNetworkAvailable(): Boolean = checkNetworkAvailable(this)
