/*
 * Keeps kids-home snapshots in a Room DAO, looked up by the scope's cache key, with the payload
 * stored as Gson JSON. write builds the domain snapshot from the scope and the given timing
 * values, converts it to an entity and upserts it; read fetches the row by the same key and
 * converts it back. fetchedAtMs and ttlMs are stored and returned exactly as given, and nothing
 * here checks them for expiry.
 */
package com.dortavio.tdd.kids.data.repository

import com.google.gson.Gson
import com.dortavio.tdd.kids.data.local.home.KidsHomeSnapshotDao
import com.dortavio.tdd.kids.data.local.home.KidsHomeSnapshotEntity
import com.dortavio.tdd.kids.data.model.KidsHomeScope
import com.dortavio.tdd.kids.data.model.KidsHomeSnapshot
import com.dortavio.tdd.model.kids.KidsHomeData
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RoomKidsHomeSnapshotStore @Inject constructor(
    private val dao: KidsHomeSnapshotDao
) : KidsHomeSnapshotStore {

    /**
     * One Gson instance, created on first use, serves both the read and the write conversion.
     */
    private val gson: Gson by lazy { Gson() }

    override suspend fun read(scope: KidsHomeScope): KidsHomeSnapshot? {
        val entity = dao.readByScope(scope.cacheKey)
        // A missing row and an unparseable payload both end as null; only the unparseable case
        // also clears the stored row below.
        val domain = entity?.let { toDomainOrNull(it) }
        if (domain != null) {
            return domain
        }
        // A stored row whose payload can't be parsed is dropped.
        if (entity != null) {
            dao.clear(scope.cacheKey)
        }
        return null
    }

    override suspend fun write(
        scope: KidsHomeScope,
        payload: KidsHomeData,
        fetchedAtMs: Long,
        ttlMs: Long
    ): KidsHomeSnapshot {
        val snapshot = KidsHomeSnapshot(
            scopeKey = scope.cacheKey,
            userId = scope.userId,
            payload = payload,
            fetchedAtMs = fetchedAtMs,
            ttlMs = ttlMs,
            appVersion = scope.appVersion,
            schemaVersion = scope.schemaVersion
        )
        // The returned snapshot is the object built above, not a value read back from the
        // database.
        dao.upsert(toEntity(snapshot))
        return snapshot
    }

    override suspend fun clear(scope: KidsHomeScope) {
        dao.clear(scope.cacheKey)
    }

    private fun toDomainOrNull(entity: KidsHomeSnapshotEntity): KidsHomeSnapshot? {
        // Any exception thrown by Gson, or a null parse result, yields null, so read discards the
        // row instead of failing.
        val payload = runCatching { gson.fromJson(entity.payloadJson, KidsHomeData::class.java) }.getOrNull() ?: return null
        return KidsHomeSnapshot(
            scopeKey = entity.scopeKey,
            userId = entity.userId,
            payload = payload,
            fetchedAtMs = entity.fetchedAtMs,
            ttlMs = entity.ttlMs,
            appVersion = entity.appVersion,
            schemaVersion = entity.schemaVersion
        )
    }

    private fun toEntity(snapshot: KidsHomeSnapshot): KidsHomeSnapshotEntity {
        return KidsHomeSnapshotEntity(
            scopeKey = snapshot.scopeKey,
            userId = snapshot.userId,
            payloadJson = gson.toJson(snapshot.payload),
            fetchedAtMs = snapshot.fetchedAtMs,
            ttlMs = snapshot.ttlMs,
            appVersion = snapshot.appVersion,
            schemaVersion = snapshot.schemaVersion
        )
    }
}
