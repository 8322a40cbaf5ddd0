/*
 * Persists home snapshots in Room, keyed by the scope's cacheKey, and stores the payload as Gson
 * JSON. write builds the snapshot from the scope and the arguments, upserts it and returns that
 * same object. read loads the row and parses it back; a row whose payload cannot be parsed is
 * deleted, so later reads see a plain miss. clear deletes by the same key.
 */
package com.dortavio.tdd.app.data.repository

import com.google.gson.Gson
import com.dortavio.tdd.app.data.local.home.HomeSnapshotDao
import com.dortavio.tdd.app.data.local.home.HomeSnapshotEntity
import com.dortavio.tdd.app.data.model.home.HomeScope
import com.dortavio.tdd.app.data.model.home.HomeSnapshot
import com.dortavio.tdd.model.home.ParentHomeData
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Room 实现的首页快照存储仓库，支持读取、写入与清除操作。
 */
@Singleton
class RoomHomeSnapshotStore @Inject constructor(
    private val dao: HomeSnapshotDao,
) : HomeSnapshotStore {

    /**
     * Created on first conversion and shared by the read and write paths.
     */
    private val gson: Gson by lazy { Gson() }

    override suspend fun read(scope: HomeScope): HomeSnapshot? {
        val entity = dao.readByScope(scopeKey = scope.cacheKey) ?: return null
        // 快照无法解析时清除该作用域的缓存
        return toDomainOrNull(entity) ?: run {
            // Deleting the undecodable row stops every later read from failing on it again; the
            // caller sees null just like a cache miss.
            dao.clear(scopeKey = scope.cacheKey)
            null
        }
    }

    override suspend fun write(
        scope: HomeScope,
        payload: ParentHomeData,
        fetchedAtMs: Long,
        ttlMs: Long,
    ): HomeSnapshot {
        // userId, appVersion and schemaVersion come from the scope, not from the payload.
        val snapshot = HomeSnapshot(
            scopeKey = scope.cacheKey,
            userId = scope.userId,
            payload = payload,
            fetchedAtMs = fetchedAtMs,
            ttlMs = ttlMs,
            appVersion = scope.appVersion,
            schemaVersion = scope.schemaVersion,
        )
        dao.upsert(toEntity(snapshot))
        // Returns the in-memory snapshot instead of reading the row back.
        return snapshot
    }

    override suspend fun clear(scope: HomeScope) {
        dao.clear(scopeKey = scope.cacheKey)
    }

    private fun toDomainOrNull(entity: HomeSnapshotEntity): HomeSnapshot? {
        // Parse exceptions are caught, and a null result from Gson is treated the same way, so
        // either one makes the whole entity unreadable.
        val payload = runCatching {
            gson.fromJson(entity.payloadJson, ParentHomeData::class.java)
        }.getOrNull() ?: return null
        return HomeSnapshot(
            scopeKey = entity.scopeKey,
            userId = entity.userId,
            payload = payload,
            fetchedAtMs = entity.fetchedAtMs,
            ttlMs = entity.ttlMs,
            appVersion = entity.appVersion,
            schemaVersion = entity.schemaVersion,
        )
    }

    private fun toEntity(snapshot: HomeSnapshot): HomeSnapshotEntity {
        return HomeSnapshotEntity(
            scopeKey = snapshot.scopeKey,
            userId = snapshot.userId,
            payloadJson = gson.toJson(snapshot.payload),
            fetchedAtMs = snapshot.fetchedAtMs,
            ttlMs = snapshot.ttlMs,
            appVersion = snapshot.appVersion,
            schemaVersion = snapshot.schemaVersion,
        )
    }
}
