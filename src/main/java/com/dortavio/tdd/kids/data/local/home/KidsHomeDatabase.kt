/*
 * Room database that holds only the home snapshot table, at version 1 with no exported schema,
 * reached through kidsHomeSnapshotDao.
 */
package com.dortavio.tdd.kids.data.local.home

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * 首页 snapshot 专用 Room 数据库。
 * 仅承载首页快照缓存。
 */
@Database(
    entities = [KidsHomeSnapshotEntity::class],
    version = 1,
    exportSchema = false
)
abstract class KidsHomeDatabase : RoomDatabase() {
    abstract fun kidsHomeSnapshotDao(): KidsHomeSnapshotDao
}
