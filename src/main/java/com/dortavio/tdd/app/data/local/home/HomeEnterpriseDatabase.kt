/*
 * Declares the Room database that holds the home_snapshot table at schema version 1, and provides
 * its DAO.
 */
package com.dortavio.tdd.app.data.local.home

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [HomeSnapshotEntity::class],
    version = 1,
    exportSchema = false
)
abstract class HomeEnterpriseDatabase : RoomDatabase() {
    abstract fun homeSnapshotDao(): HomeSnapshotDao
}
