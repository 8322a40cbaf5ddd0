/*
 * Hands out paging flows of orders, one per OrderStatus, built by LoadOrderPagingDataUseCase and
 * cached in viewModelScope so the loaded pages outlive individual collectors.
 */
package com.dortavio.tdd.mall.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.dortavio.tdd.mall.data.model.OrderItem
import com.dortavio.tdd.mall.data.model.OrderStatus
import com.dortavio.tdd.mall.presentation.usecase.LoadOrderPagingDataUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * 订单列表ViewModel
 * ✅ 使用Paging 3
 */
@HiltViewModel
class OrderListViewModel @Inject constructor(
    private val loadOrderPagingDataUseCase: LoadOrderPagingDataUseCase
) : ViewModel() {

    // ✅ 使用Paging3：为每个状态缓存Flow，避免重复创建
    private val pagingDataFlowCache = mutableMapOf<OrderStatus, Flow<PagingData<OrderItem>>>()

    /**
     * ✅ 获取指定订单状态的Paging3数据流
     *
     * @param orderStatus 订单状态
     * @return Flow<PagingData<OrderItem>> 分页数据流
     */
    fun getOrderPagingData(orderStatus: OrderStatus): Flow<PagingData<OrderItem>> {
        // getOrPut returns the same cached Flow for a repeated status, so a tab that collects
        // again reuses its loaded pages rather than starting a new pager.
        return pagingDataFlowCache.getOrPut(orderStatus) {
            loadOrderPagingDataUseCase(orderStatus)
                .cachedIn(viewModelScope)
        }
    }
}
