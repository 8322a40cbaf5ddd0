/*
 * Per-scope snapshot cache contract; the repository reads it before each refresh and writes it
 * after a successful fetch, using the returned snapshot as fresh content.
 */
package com.dortavio.tdd.kids.data.repository

import com.dortavio.tdd.kids.data.model.KidsHomeScope
import com.dortavio.tdd.kids.data.model.KidsHomeSnapshot
import com.dortavio.tdd.model.kids.KidsHomeData

interface KidsHomeSnapshotStore {
    suspend fun read(scope: KidsHomeScope): KidsHomeSnapshot?

    suspend fun write(
        scope: KidsHomeScope,
        payload: KidsHomeData,
        fetchedAtMs: Long,
        ttlMs: Long
    ): KidsHomeSnapshot

    suspend fun clear(scope: KidsHomeScope)
}
