/*
 * Decoded counterpart of a cached snapshot row that carries its own expiry test.
 */
package com.dortavio.tdd.app.data.model.home

import com.dortavio.tdd.model.home.ParentHomeData

data class HomeSnapshot(
    val scopeKey: String,
    val userId: String,
    val payload: ParentHomeData,
    val fetchedAtMs: Long,
    val ttlMs: Long,
    val appVersion: String,
    val schemaVersion: Int
) {
    /**
     * Expiry is inclusive: with fetchedAtMs 1000 and ttlMs 500, nowMs 1500 returns true.
     */
    fun isExpired(nowMs: Long): Boolean = (nowMs - fetchedAtMs) >= ttlMs
}
