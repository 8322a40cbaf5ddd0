/*
 * Cached kids home payload, tagged with user, scope, fetch time, lifetime and versions.
 */
package com.dortavio.tdd.kids.data.model

import com.dortavio.tdd.model.kids.KidsHomeData

data class KidsHomeSnapshot(
    val scopeKey: String,
    val userId: String,
    val payload: KidsHomeData,
    val fetchedAtMs: Long,
    val ttlMs: Long,
    val appVersion: String,
    val schemaVersion: Int
) {
    fun isExpired(nowMs: Long): Boolean {
        // The bound is inclusive: fetched at 1000 with ttl 500, it counts as expired from 1500 on.
        return (nowMs - fetchedAtMs) >= ttlMs
    }
}
