/*
 * Builds a paged stream of orders for one status and turns each server page into list items.
 * getOrderPagingData creates a Pager whose paging source calls back into loadOrderPage.
 * loadOrderPage queries the profile service, throws on an unsuccessful response and maps each
 * record through toOrderItem. toOrderItem fills gaps with defaults and parses the coupon expiry
 * through toMillis.
 */
package com.dortavio.tdd.mall.data.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.mall.data.model.OrderItem
import com.dortavio.tdd.mall.data.model.OrderPageResult
import com.dortavio.tdd.mall.data.model.OrderStatus
import com.dortavio.tdd.mall.data.paging.OrderPagingSource
import com.dortavio.tdd.network.service.ProfileService
import com.dortavio.tdd.network.service.UserOrderResponse
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class OrderRepository @Inject constructor(
    private val profileService: ProfileService,
) {
    companion object {
        private const val PREFETCH_DISTANCE = 2
        private const val TAG = "OrderRepository"
    }

    /**
     * Each time the Pager needs a new source, the factory builds a fresh OrderPagingSource bound
     * to the same status. The initial load and later pages both use 10 items, and the next load
     * starts when the list is within two items of its loaded edge.
     */
    fun getOrderPagingData(orderStatus: OrderStatus): Flow<PagingData<OrderItem>> {
        return Pager(
            config = PagingConfig(
                pageSize = 10,
                prefetchDistance = PREFETCH_DISTANCE,
                enablePlaceholders = false,
                initialLoadSize = 10,
            ),
            pagingSourceFactory = {
                OrderPagingSource(
                    orderStatus = orderStatus,
                    loadPage = ::loadOrderPage,
                )
            },
        ).flow
    }

    /**
     * Fetches one page for the given status, passing pageNum and pageSize to the service
     * unchanged. Null page fields fall back: a null record list gives an empty page, current uses
     * the requested pageNum, and pages and total use 0. Example: a successful response with
     * records=null and current=null for pageNum=3 returns an empty list with current=3.
     */
    suspend fun loadOrderPage(
        orderStatus: OrderStatus,
        pageNum: Int,
        pageSize: Int,
    ): OrderPageResult<OrderItem> {
        TddLogger.d(
            TAG,
            "getUserOrderList 请求参数: status=${orderStatus.toApiStatus()}, pageNum=$pageNum, pageSize=$pageSize",
        )
        val response = profileService.getUserOrderList(
            status = orderStatus.toApiStatus(),
            pageNum = pageNum,
            pageSize = pageSize,
        )
        TddLogger.d(
            TAG,
            "getUserOrderList 返回: success=${response.success}, code=${response.code}, message=${response.message}, data=${response.data}",
        )

        // A failed response becomes an exception carrying the server message, or a fixed fallback
        // text when the message is null or empty, so the caller gets an error rather than an empty
        // page.
        if (!response.success) {
            throw IllegalStateException(response.message.orEmpty().ifEmpty { "加载失败" })
        }
        val pageData = response.data
        val records = pageData.records.orEmpty()

        return OrderPageResult(
            records = records.map { it.toOrderItem() },
            current = pageData.current ?: pageNum,
            pages = pageData.pages ?: 0,
            total = pageData.total ?: 0,
        )
    }

    private fun UserOrderResponse.toOrderItem(): OrderItem {
        // A null or negative amount becomes 0, and the same amount fills price, total and paid,
        // with quantity fixed at 1.
        val amount = (actualAmount ?: 0).coerceAtLeast(0)
        // A blank coupon time becomes an empty string, so the stored text and the parsed value
        // come from the same input.
        val validToTime = couponValidTo?.takeIf { it.isNotBlank() }.orEmpty()
        // The parsed coupon expiry (valid-to) drives the list countdown; a blank or unparsable time
        // yields 0.
        val validToTimestamp = validToTime.toMillis()
        // Uses createTime, or payTime when createTime is null or blank; if both are missing the
        // result is empty.
        val displayTime = createTime?.takeIf { it.isNotBlank() } ?: payTime.orEmpty()
        // Each nullable Boolean flag is true only when the server sent true, so null reads as
        // false.
        return OrderItem(
            orderId = orderId.toString(),
            orderStatus = OrderStatus.fromApiStatus(orderStatus),
            productImage = cover?.takeIf { it.isNotBlank() } ?: "",
            productTitle = itemName?.takeIf { it.isNotBlank() } ?: "商品信息暂缺",
            price = amount,
            product = product.orEmpty(),
            hasGift = freeItem == true,
            useCoupon = useCoupon == true,
            couponValidTo = validToTime,
            couponValidToMillis = validToTimestamp,
            createTime = displayTime,
            orderTotal = amount.toDouble(),
            actualPayment = amount.toDouble(),
            productQuantity = 1,
            cancelTime = cancelTime.orEmpty(),
            canAfterSales = canAfterSales == true,
            afterSales = afterSales == true,
            purchased = purchased == true,
        )
    }

    /**
     * Parses a "year-month-day hour:minute:second" text in the device's default time zone. A null
     * parse result or a thrown parse error gives 0, so "abc" yields 0L. Each call creates its own
     * formatter, because SimpleDateFormat is not thread-safe.
     */
    private fun String.toMillis(): Long {
        return runCatching {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                .parse(this)?.time ?: 0L
        }.getOrDefault(0L)
    }
}
