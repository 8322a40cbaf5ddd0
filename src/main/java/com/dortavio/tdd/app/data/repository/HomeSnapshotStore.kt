package com.dortavio.tdd.app.data.repository

import com.dortavio.tdd.app.data.model.home.HomeScope
import com.dortavio.tdd.app.data.model.home.HomeSnapshot
import com.dortavio.tdd.model.home.ParentHomeData

/**
 * 首页快照存储仓库接口，抽象首页快照的读写清除操作。
 */
interface HomeSnapshotStore {
    /**
     * 根据作用域读取指定首页快照，不存在时返回 null。
     */
    suspend fun read(scope: HomeScope): HomeSnapshot?

    /**
     * 写入指定作用域的首页快照并返回最终落库结果。
     */
    suspend fun write(
        scope: HomeScope,
        payload: ParentHomeData,
        fetchedAtMs: Long,
        ttlMs: Long,
    ): HomeSnapshot

    /**
     * 清除指定作用域的首页快照缓存。
     */
    suspend fun clear(scope: HomeScope)
}
