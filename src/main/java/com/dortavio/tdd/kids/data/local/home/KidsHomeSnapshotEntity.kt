package com.dortavio.tdd.kids.data.local.home

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 首页快照 Room 实体。
 *
 * scopeKey 为主键，按 kids_home_snapshot_{userId}_{env}_{appVer}_v{schemaVer} 拼接。
 */
@Entity(tableName = "kids_home_snapshot")
data class KidsHomeSnapshotEntity(
    @PrimaryKey
    val scopeKey: String,

    val userId: String,

    val payloadJson: String,

    val fetchedAtMs: Long,

    val ttlMs: Long,

    val appVersion: String,

    val schemaVersion: Int
)
