/*
 * Callers collect state; initialize seeds it for a scope and refresh updates it, where force
 * defaults to false so an implementation may skip redundant work.
 */
package com.dortavio.tdd.app.data.repository

import com.dortavio.tdd.app.data.model.home.HomeScope
import com.dortavio.tdd.app.presentation.coordinator.home.HomeRefreshTrigger
import com.dortavio.tdd.app.presentation.state.home.HomeUiState
import kotlinx.coroutines.flow.StateFlow

/**
 * 首页数据仓库：快照缓存、单飞刷新、失败时降级到缓存。
 */
interface HomeEnterpriseRepository {
    val state: StateFlow<HomeUiState>

    suspend fun initialize(scope: HomeScope)

    suspend fun refresh(scope: HomeScope, trigger: HomeRefreshTrigger, force: Boolean = false)
}
