/*
 * Reads, replaces and deletes home snapshot rows by scopeKey, the table's primary key. Every call
 * suspends.
 */
package com.dortavio.tdd.kids.data.local.home

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * 首页快照 DAO。
 */
@Dao
interface KidsHomeSnapshotDao {

    /**
     * Returns null when no row has this key.
     */
    @Query("SELECT * FROM kids_home_snapshot WHERE scopeKey = :scopeKey LIMIT 1")
    suspend fun readByScope(scopeKey: String): KidsHomeSnapshotEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(entity: KidsHomeSnapshotEntity)

    /**
     * A key with no row deletes nothing.
     */
    @Query("DELETE FROM kids_home_snapshot WHERE scopeKey = :scopeKey")
    suspend fun clear(scopeKey: String)
}
