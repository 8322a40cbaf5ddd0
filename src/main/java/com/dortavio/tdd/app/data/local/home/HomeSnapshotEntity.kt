/*
 * Stored row for the home cache: a JSON payload plus fetch time, lifetime and version stamps,
 * keyed by scopeKey.
 */
package com.dortavio.tdd.app.data.local.home

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "home_snapshot")
data class HomeSnapshotEntity(
    @PrimaryKey val scopeKey: String,
    val userId: String,
    val payloadJson: String,
    val fetchedAtMs: Long,
    val ttlMs: Long,
    val appVersion: String,
    val schemaVersion: Int
)
