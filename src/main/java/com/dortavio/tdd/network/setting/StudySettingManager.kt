/*
 * Reads, fetches and updates study settings and keeps a local cache in step with the server. Both
 * suspend operations run under one mutex. Each reads the current cache as a fallback, calls the
 * remote service, and writes the cache only when the response reports success. Business errors and
 * thrown exceptions leave the cache untouched and return the earlier snapshot.
 */
package com.dortavio.tdd.network.setting

import com.dortavio.tdd.core.util.KidsStudySettingCacheUtils
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.model.kids.StudySettingData
import com.dortavio.tdd.model.kids.StudySettingRequest
import com.dortavio.tdd.network.base.ServiceCreator
import com.dortavio.tdd.network.service.KidsService
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 学习配置的读取、拉取与更新。
 *
 * 写入通过互斥锁串行执行，成功覆盖缓存、失败不覆盖，并输出日志便于排查。
 */
object StudySettingManager {

    private const val TAG = "StudySettingManager"

    /**
     * Built lazily, so the service is created only when the first fetch or update runs.
     */
    private val kidsService: KidsService by lazy {
        ServiceCreator.create(KidsService::class.java)
    }

    /**
     * Shared by fetchAndCache and updateAndCache so their read-call-write sequences never
     * interleave. The lock is not reentrant, so neither method may call the other while holding
     * it.
     */
    private val writeMutex = Mutex()

    /**
     * Returns null until something has been cached. Snapshots rebuilt here carry the default
     * startupMode, because saveSnapshot stores only the other three fields.
     */
    fun getCachedSnapshotOrNull(): StudySettingSnapshot? {
        if (!KidsStudySettingCacheUtils.hasStudySettingCache()) {
            return null
        }
        val cache = KidsStudySettingCacheUtils.getStudySettingCache()
        return StudySettingSnapshot(
            dailyLimitSwitch = cache.dailyLimitSwitch,
            dailyLimitMinutes = cache.dailyLimitMinutes,
            autoPlaySwitch = cache.autoPlaySwitch
        )
    }

    /**
     * 从服务端拉取学习配置并写入缓存。
     *
     * 成功时覆盖缓存；失败时不覆盖，直接返回旧快照兜底。
     */
    suspend fun fetchAndCache(source: String): StudySettingFetchResult = writeMutex.withLock {
        // Read inside the lock so the fallback matches the cache as it stood when this fetch
        // began.
        val previous = getCachedSnapshotOrNull()
        try {
            val response = kidsService.getStudySetting()
            if (response.success) {
                val snapshot = response.data.toSnapshot()
                saveSnapshot(snapshot)
                TddLogger.d(
                    TAG,
                    "fetchAndCache success: source=$source, snapshot=$snapshot"
                )
                StudySettingFetchResult.Success(snapshot = snapshot, fromCache = false)
            } else {
                TddLogger.w(
                    TAG,
                    "fetchAndCache business failed: source=$source, message=${response.message}, fallback=$previous"
                )
                // With no cache yet this gives fallbackSnapshot = null and fromCache = false;
                // otherwise it returns the old snapshot with fromCache = true.
                StudySettingFetchResult.Failure(
                    message = response.message ?: "获取学习设置失败",
                    fallbackSnapshot = previous,
                    fromCache = previous != null
                )
            }
        } catch (throwable: Throwable) {
            // Any thrown error, such as a network failure, is logged and turned into a Failure
            // instead of propagating to the caller.
            TddLogger.e(TAG, "fetchAndCache exception: source=$source", throwable)
            StudySettingFetchResult.Failure(
                message = "网络请求失败",
                fallbackSnapshot = previous,
                fromCache = previous != null
            )
        }
    }

    /**
     * 先提交服务端，成功后再写缓存。
     */
    suspend fun updateAndCache(
        request: StudySettingRequest,
        source: String
    ): StudySettingUpdateResult = writeMutex.withLock {
        val previous = getCachedSnapshotOrNull()
        // Built before the call, so the values that are sent are exactly what gets cached on
        // success.
        val target = request.toSnapshot()
        TddLogger.d(
            TAG,
            "updateAndCache request start: source=$source, request=$request, before=$previous"
        )
        try {
            val response = kidsService.updateStudySetting(request)
            if (response.success) {
                // The cache is written from the request rather than the response body, and only
                // after the server accepts it.
                saveSnapshot(target)
                TddLogger.d(
                    TAG,
                    "updateAndCache success: source=$source, snapshot=$target"
                )
                StudySettingUpdateResult.Success(target)
            } else {
                TddLogger.w(
                    TAG,
                    "updateAndCache business failed: source=$source, message=${response.message}, keep=$previous"
                )
                // Nothing was written, so this is simply the cache read before the call, or null
                // if none existed.
                StudySettingUpdateResult.Failure(
                    message = response.message ?: "设置失败",
                    rolledBackSnapshot = previous
                )
            }
        } catch (throwable: Throwable) {
            TddLogger.e(TAG, "updateAndCache exception: source=$source", throwable)
            StudySettingUpdateResult.Failure(
                message = "网络请求失败",
                rolledBackSnapshot = previous
            )
        }
    }

    /**
     * Persists the switch, minutes and auto-play fields; startupMode is not stored.
     */
    private fun saveSnapshot(snapshot: StudySettingSnapshot) {
        KidsStudySettingCacheUtils.saveStudySetting(
            dailyLimitSwitch = snapshot.dailyLimitSwitch,
            dailyLimitMinutes = snapshot.dailyLimitMinutes,
            autoPlaySwitch = snapshot.autoPlaySwitch
        )
    }
}

/**
 * Maps server data to a snapshot, including its startupMode.
 */
private fun StudySettingData.toSnapshot(): StudySettingSnapshot {
    return StudySettingSnapshot(
        dailyLimitSwitch = dailyLimitSwitch,
        dailyLimitMinutes = dailyLimitMinutes,
        autoPlaySwitch = autoPlaySwitch,
        startupMode = startupMode
    )
}

/**
 * Maps a request to the snapshot that is cached once the update succeeds.
 */
private fun StudySettingRequest.toSnapshot(): StudySettingSnapshot {
    return StudySettingSnapshot(
        dailyLimitSwitch = dailyLimitSwitch,
        dailyLimitMinutes = dailyLimitMinutes,
        autoPlaySwitch = autoPlaySwitch,
        startupMode = startupMode
    )
}
