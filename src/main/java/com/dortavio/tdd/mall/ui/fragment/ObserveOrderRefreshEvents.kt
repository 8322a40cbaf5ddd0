/*
 * Refreshes this tab's list when the shared refresh center marks its order status as dirty. The
 * contains check only filters. Consuming the mark decides whether to refresh, so a mark that was
 * already consumed triggers nothing.
 */
package com.dortavio.tdd.mall.ui.fragment

import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.mall.ui.event.OrderListRefreshCenter
import kotlinx.coroutines.flow.collectLatest

/**
 * 监听订单脏数据标记，命中当前 Tab 时刷新列表
 */
internal suspend fun OrderListFragment.observeOrderRefreshEvents() {
    OrderListRefreshCenter.dirtyStatuses.collectLatest { dirtyStatuses ->
        if (!dirtyStatuses.contains(orderStatus)) return@collectLatest
        // 只有成功消费当前 Tab 的脏标记时才刷新
        if (!OrderListRefreshCenter.consumeDirtyStatus(orderStatus)) return@collectLatest

        TddLogger.d(
            "OrderListFragment",
            "Tab=${orderStatus.name} 命中脏数据标记，开始刷新列表"
        )
        triggerListRefresh(true)
    }
}
