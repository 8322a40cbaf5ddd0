/*
 * Checks how order tabs map to statuses, what status filter each tab sends, how a server order
 * becomes a list row, and how the paging source derives its keys. A fake ProfileService answers
 * getUserOrderList. It records the status argument of every call and reads the mutable fields
 * pages, records and fail each time it is called. Tests change those fields between calls to shape
 * the next response.
 */
package com.dortavio.tdd.mall.data

import androidx.paging.PagingSource
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.mall.data.model.OrderItem
import com.dortavio.tdd.mall.data.model.OrderStatus
import com.dortavio.tdd.mall.data.paging.OrderPagingSource
import com.dortavio.tdd.mall.data.repository.OrderRepository
import com.dortavio.tdd.model.common.ApiResponse
import com.dortavio.tdd.network.service.ProfileService
import com.dortavio.tdd.network.service.UserOrderPageData
import com.dortavio.tdd.network.service.UserOrderResponse
import com.dortavio.tdd.support.fakeService
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** My-orders tabs: status per tab, the status sent to api/user/order, the row mapping and the paging keys. */
@RunWith(RobolectricTestRunner::class)
class OrderListRulesTest {

    /**
     * One entry per call, in call order. An entry is null when no status filter was sent.
     */
    private val requestedStatuses = mutableListOf<String?>()
    /**
     * Total page count the fake reports, which the paging source uses to decide whether a next key
     * exists.
     */
    private var pages = 3
    private var records: List<UserOrderResponse> = listOf(UserOrderResponse(orderId = 1L))
    /**
     * When true, the fake answers with success false, a server message and an all-null page.
     */
    private var fail = false

    /**
     * Successful pages always report a total of 25 and a size of 10. They echo the requested page
     * number and report pages as the page count.
     */
    private val repository = OrderRepository(fakeService<ProfileService> { name, args ->
        if (name != "getUserOrderList") return@fakeService null
        requestedStatuses += args[0] as String?
        val pageNum = args[1] as Int
        if (fail) ApiResponse(false, "ERR", "订单服务异常", UserOrderPageData(null, null, null, null, null))
        else ApiResponse(true, "OK", null, UserOrderPageData(records, 25, 10, pageNum, pages))
    })

    @Before fun setUp() = TddLogger.init(true)

    /**
     * Tab indexes 0 to 3 map in order. Index 4, past the last tab, falls back to ALL.
     */
    @Test fun tabsMapToStatusesAndTheServerFilter() {
        assertEquals(
            listOf(OrderStatus.ALL, OrderStatus.PENDING_PAYMENT, OrderStatus.COMPLETED, OrderStatus.CANCELLED, OrderStatus.ALL),
            (0..4).map { OrderStatus.fromIndex(it) }
        )
        runBlocking {
            // OrderStatus.entries must be exactly these four in this order, because the expected
            // request list below matches them one for one.
            OrderStatus.entries.forEach { repository.loadOrderPage(it, 1, 10) }
        }
        // ALL sends no status filter; the others send their API name.
        assertEquals(listOf(null, "PENDING_PAYMENT", "COMPLETED", "CANCELLED"), requestedStatuses)
        assertEquals(OrderStatus.CANCELLED, OrderStatus.fromApiStatus("CANCELLED"))
        // A status the app does not know maps to COMPLETED.
        assertEquals(OrderStatus.COMPLETED, OrderStatus.fromApiStatus("SOMETHING_NEW"))
    }

    /**
     * The first record fills every field. The second has a blank name, a negative amount and no
     * coupon date, so it shows the fallbacks.
     */
    @Test fun orderRowCarriesImageTitlePriceAndCouponExpiry() = runBlocking {
        records = listOf(
            UserOrderResponse(
                orderId = 42L, orderStatus = "PENDING_PAYMENT", itemName = "科普年卡", cover = "http://img/c.png",
                actualAmount = 199, couponValidTo = "2030-01-02 03:04:05", useCoupon = true, freeItem = true,
            ),
            UserOrderResponse(orderId = 43L, orderStatus = "COMPLETED", itemName = " ", actualAmount = -5),
        )
        val rows = repository.loadOrderPage(OrderStatus.ALL, 1, 10).records
        val first = rows[0]
        assertEquals("42", first.orderId)
        assertEquals(OrderStatus.PENDING_PAYMENT, first.orderStatus)
        assertEquals("http://img/c.png", first.productImage)
        assertEquals("科普年卡", first.productTitle)
        assertEquals(199, first.price)
        // freeItem on the server record becomes hasGift on the row.
        assertTrue(first.useCoupon && first.hasGift)
        assertEquals("2030-01-02 03:04:05", first.couponValidTo)
        val expiry = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse("2030-01-02 03:04:05")!!.time
        // The expected millis come from the same pattern in the default time zone, so
        // couponValidTo must be parsed locally.
        assertEquals(expiry, first.couponValidToMillis)
        // A whitespace-only name gets the placeholder title, a negative amount is shown as 0, and
        // a missing coupon date gives 0 millis.
        assertEquals("商品信息暂缺", rows[1].productTitle)
        assertEquals(0, rows[1].price)
        assertEquals(0L, rows[1].couponValidToMillis)
    }

    /**
     * The fake reports 3 pages. Page 1 has no prevKey and a nextKey of 2. Page 3 is the last page,
     * so its nextKey is null and its prevKey is 2. An empty page 2 also ends paging, even though
     * pages says more remain.
     */
    @Test fun pagingKeysFollowTheServerPages() = runBlocking {
        // The loader is passed as a function reference, so the paging source only needs a status
        // and a loader.
        val source = OrderPagingSource(OrderStatus.COMPLETED, repository::loadOrderPage)
        // A null key on Refresh means the first page is loaded.
        val first = source.load(PagingSource.LoadParams.Refresh(null, 10, false)) as PagingSource.LoadResult.Page
        assertNull(first.prevKey)
        assertEquals(2, first.nextKey)
        val last = source.load(PagingSource.LoadParams.Append(3, 10, false)) as PagingSource.LoadResult.Page
        assertEquals(2, last.prevKey)
        assertNull(last.nextKey)
        records = emptyList()
        val empty = source.load(PagingSource.LoadParams.Append(2, 10, false)) as PagingSource.LoadResult.Page<Int, OrderItem>
        assertNull(empty.nextKey)
    }

    /**
     * A response with success false must surface as LoadResult.Error, with the server's message as
     * the throwable's message, not as an empty page.
     */
    @Test fun failedPageBecomesALoadErrorWithTheServerMessage() = runBlocking {
        fail = true
        val result = OrderPagingSource(OrderStatus.ALL, repository::loadOrderPage)
            .load(PagingSource.LoadParams.Refresh(null, 10, false))
        assertEquals("订单服务异常", (result as PagingSource.LoadResult.Error).throwable.message)
    }
}
