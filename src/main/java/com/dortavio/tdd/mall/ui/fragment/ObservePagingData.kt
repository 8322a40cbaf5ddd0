/*
 * Submits each emitted PagingData to the adapter and cancels an unfinished submission when newer
 * data arrives.
 */
package com.dortavio.tdd.mall.ui.fragment

import kotlinx.coroutines.flow.collectLatest

/**
 * 将分页数据提交给列表适配器。
 */
internal suspend fun OrderListFragment.observePagingData() {
    pagingDataFlow.collectLatest { pagingData ->
        adapter.submitData(pagingData)
    }
}
