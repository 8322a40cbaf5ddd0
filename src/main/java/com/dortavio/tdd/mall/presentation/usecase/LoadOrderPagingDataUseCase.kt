/*
 * Hands back the repository's Flow of paged order items for one order status. Unlike most use
 * cases here it is a plain function, not suspend, and callers collect the returned Flow.
 */
package com.dortavio.tdd.mall.presentation.usecase

import androidx.paging.PagingData
import com.dortavio.tdd.mall.data.model.OrderItem
import com.dortavio.tdd.mall.data.model.OrderStatus
import com.dortavio.tdd.mall.data.repository.OrderRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class LoadOrderPagingDataUseCase @Inject constructor(
    private val repository: OrderRepository
) {
    /**
     * Each call asks the repository again for a stream.
     */
    operator fun invoke(orderStatus: OrderStatus): Flow<PagingData<OrderItem>> {
        return repository.getOrderPagingData(orderStatus)
    }
}
