/*
 * Supplies Paging 3 with orders of one fixed status by calling the injected loadPage lambda with a
 * 1-based page number and the requested load size. Each load becomes a page keyed by its
 * neighbouring page numbers, or an error result when the call throws.
 */
package com.dortavio.tdd.mall.data.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.mall.data.model.OrderItem
import com.dortavio.tdd.mall.data.model.OrderPageResult
import com.dortavio.tdd.mall.data.model.OrderStatus

/**
 * 订单列表 Paging3 PagingSource
 */
class OrderPagingSource(
    private val orderStatus: OrderStatus,
    private val loadPage: suspend (OrderStatus, pageNum: Int, pageSize: Int) -> OrderPageResult<OrderItem>
) : PagingSource<Int, OrderItem>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, OrderItem> {
        // A null key starts at page 1, so page numbers stay 1-based.
        val pageNum = params.key ?: 1
        val pageSize = params.loadSize

        TddLogger.d(TAG, "请求参数: status=$orderStatus, pageNum=$pageNum, pageSize=$pageSize")

        return try {
            val result = loadPage(orderStatus, pageNum, pageSize)

            TddLogger.d(TAG, "返回数据: total=${result.total}, hasNextPage=${result.hasNextPage}, records=${result.records}")

            // Page 1 has no previous key, and a next key exists only while the server reports more
            // pages and returns records. For example, pageNum 3 gives prevKey 2.
            LoadResult.Page(
                data = result.records,
                prevKey = if (pageNum == 1) null else pageNum - 1,
                nextKey = if (result.hasNextPage && result.records.isNotEmpty()) pageNum + 1 else null
            )
        } catch (e: Exception) {
            TddLogger.e(TAG, "请求失败: status=$orderStatus, pageNum=$pageNum", e)
            LoadResult.Error(e)
        }
    }

    /**
     * Recovers the page number nearest the anchor as prevKey+1, or as nextKey-1 on the first page
     * (a null prevKey and nextKey 2 give 1).
     */
    override fun getRefreshKey(state: PagingState<Int, OrderItem>): Int? {
        return state.anchorPosition?.let { anchor ->
            state.closestPageToPosition(anchor)?.let { page ->
                page.prevKey?.plus(1) ?: page.nextKey?.minus(1)
            }
        }
    }

    companion object {
        private const val TAG = "OrderPagingSource"
    }
}
