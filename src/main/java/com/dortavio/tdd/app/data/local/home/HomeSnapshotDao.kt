/*
 * Room queries that read, replace and delete cached home snapshot rows by scopeKey.
 */
package com.dortavio.tdd.app.data.local.home

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface HomeSnapshotDao {
    /**
     * scopeKey is the primary key, so at most one row matches; when none matches, the result is
     * null.
     */
    @Query("SELECT * FROM home_snapshot WHERE scopeKey = :scopeKey LIMIT 1")
    suspend fun readByScope(scopeKey: String): HomeSnapshotEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(entity: HomeSnapshotEntity)

    @Query("DELETE FROM home_snapshot WHERE scopeKey = :scopeKey")
    suspend fun clear(scopeKey: String)
}
