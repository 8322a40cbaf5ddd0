/*
 * Tests my orders. openOrders signs in and creates two orders through ProfileService, one left
 * unpaid by Alipay for item 204 and one paid with coins for item 202, then opens the orders list.
 * The first test takes the unpaid order through a failed pay from the list and a detail load that
 * fails while the server is stopped and recovers after restart. It then tries a second failed pay,
 * cancels the order, buys it again and counts each status tab's orders. The second test submits
 * the after-sale form for the coin-paid order and reads its refund status from the server. Pay
 * attempts are counted on api/order/pay, and order states are read back with getOrderDetail.
 */
package com.dortavio.tdd.jobs

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.dortavio.tdd.app.AppDriver
import com.google.android.material.tabs.TabLayout
import com.dortavio.tdd.mall.R
import com.dortavio.tdd.mall.ui.activity.GoodDetailActivity
import com.dortavio.tdd.mall.ui.activity.MyOrdersActivity
import com.dortavio.tdd.mall.ui.activity.OrderCancelledActivity
import com.dortavio.tdd.mall.ui.activity.OrderCompletedActivity
import com.dortavio.tdd.mall.ui.activity.OrderPendingPaymentActivity
import com.dortavio.tdd.network.base.ServiceCreator
import com.dortavio.tdd.network.service.ProfileService
import com.dortavio.tdd.stubserver.StubServer
import com.dortavio.tdd.support.TestBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.math.BigDecimal.ZERO

/** My orders by status; a pending order paid from the list or its detail (cannot complete here) or cancelled; a cancelled order bought again. */
@RunWith(RobolectricTestRunner::class)
class OrderJobsTest {
    companion object {
        const val PHONE = "13800003737"

        @BeforeClass @JvmStatic
        fun server() { TestBackend.server() }
    }

    private val driver = AppDriver()
    private lateinit var server: StubServer
    /**
     * A getter, so each use builds a new ProfileService proxy.
     */
    private val profile get() = ServiceCreator.create(ProfileService::class.java)

    @Before
    fun seed() { server = TestBackend.fresh() }

    private fun texts() = driver.visibleTexts()

    /** Picks a status tab; returns how many orders its page holds (a page scrolled in is not laid out again under Robolectric). */
    private fun tab(index: Int): Int {
        val activity = driver.top as MyOrdersActivity
        // single throws unless exactly one fragment is visible, so the count always comes from the
        // selected page alone.
        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(index)!!.select()
        driver.settle()
        val page = activity.supportFragmentManager.fragments.single { it.isVisible }
        return page.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount
    }

    /** One course left unpaid (Alipay) and one paid with coins, then the mine tab -> orders. */
    private fun openOrders() {
        openMine(driver, PHONE)
        server.addCoins(PHONE, 100)
        runBlocking {
            // Left unpaid: it becomes the pending order in the list.
            profile.createOrderPrepay(mapOf("itemId" to 204, "quantity" to 1, "payMode" to "ALIPAY"))
            // Paid with coins from the 100 added above, so it is the completed order.
            profile.coinPayOrder(mapOf("itemId" to 202))
        }
        driver.tap("订单")
        driver.settle()
        assertTrue(driver.describe(), driver.top is MyOrdersActivity)
    }

    @Test
    fun ordersByTabThenAPendingOrderFailsToPayIsCancelledAndBoughtAgain() {
        openOrders()
        assertTrue(texts().toString(), texts().containsAll(listOf("识字启蒙", "动物王国 单专辑")))

        // From the list, its 立即支付 pays in place; Alipay cannot complete here, the order stays unpaid.
        driver.tap("立即支付")
        driver.tap(driver.top!!.getString(R.string.alipay))
        driver.settle(3000)
        // One pay request from the list's own button; the orders list stays on top.
        assertEquals(1, server.requestCount("api/order/pay"))
        // Read from the server: the order is still pending after the failed Alipay attempt.
        assertEquals("PENDING_PAYMENT", runBlocking { profile.getOrderDetail(2026000001).data }.orderStatus)
        val failure = ShadowToast.getTextOfLatestToast()
        // The latest toast must be the failure, not the message shown on choosing Alipay.
        assertTrue(driver.describe(), driver.top is MyOrdersActivity && failure != null && failure != "选择了支付宝支付")

        // With the server away the detail shows the error view; its retry loads the order once the server is back.
        server.stop()
        driver.tap("识字启蒙")
        assertTrue(driver.describe(), driver.top is OrderPendingPaymentActivity)
        val errorView = driver.top!!.findViewById<View>(R.id.loadErrorView)
        assertTrue(driver.describe(), errorView.isShown)
        server.restart()
        // Retries with the server back; the order number then shows and the error view hides.
        driver.touch(driver.top!!.findViewById(R.id.tvLoadErrorRefresh))
        driver.settle()
        assertTrue(driver.describe(), !errorView.isShown && texts().contains("2026000001"))

        // Paying through Alipay cannot complete here; the order stays unpaid.
        driver.tap("立即支付")
        driver.settle(300)
        driver.tap(driver.top!!.getString(R.string.alipay))
        driver.settle(3000)
        // Two pay requests: the list's attempt plus this one from the detail.
        assertEquals(2, server.requestCount("api/order/pay"))
        assertTrue(driver.describe(), driver.top is OrderPendingPaymentActivity && ShadowToast.getTextOfLatestToast() != null)

        driver.tap("取消订单")
        driver.settle(300)
        // Confirming the cancel dialog opens the cancelled order screen, and the server reports
        // the order CANCELLED.
        driver.tap("确定")
        driver.settle()
        assertTrue(driver.describe(), driver.top is OrderCancelledActivity)
        val pending = runBlocking { profile.getOrderDetail(2026000001).data }
        assertEquals("CANCELLED", pending.orderStatus)
        assertTrue(texts().toString(), texts().contains(pending.orderId.toString()))

        // Buy it again from the cancelled order.
        driver.tap("再次购买")
        driver.settle()
        assertTrue(driver.describe(), driver.top is GoodDetailActivity)

        // Back in my orders, each status tab holds its own orders.
        driver.top!!.finish()
        driver.top!!.finish()
        driver.settle()
        // Tabs 1, 2 and 3 must hold 0, 1 and 1 orders; tab 0 is not counted.
        assertEquals(listOf(0, 1, 1), listOf(1, 2, 3).map { tab(it) })
    }

    @Test
    fun completedOrderRefundIsAppliedAndShowsItsProgress() {
        openOrders()
        // The coin-paid order opens the completed order screen.
        driver.tap("动物王国 单专辑")
        assertTrue(driver.describe(), driver.top is OrderCompletedActivity)
        val paid = runBlocking { profile.getOrderDetail(2026000002).data }
        // The screen shows the coin payment, the server's creation time and the ¥29 price of item
        // 202.
        assertTrue(texts().toString(), texts().containsAll(listOf("土豆币支付", paid.gmtCreate, "¥29")))
        // The first commit's OrderCompletedActivity hides btnAfterSale in every state.
        driver.top!!.findViewById<View>(R.id.btnAfterSale).performClick()
        driver.settle(300)
        // Nor does the list show its 申请售后; the form opens as that button would open the order.
        OrderCompletedActivity.actionStart(driver.top!!, "2026000002", "", "", ZERO, ZERO, ZERO, "", "", ZERO, openAfterSaleFormDirectly = true)
        driver.settle()
        driver.top!!.findViewById<EditText>(R.id.etDescription).setText("孩子不喜欢")
        driver.tap("提交")
        driver.settle(2000)
        // The submitted form sets the order's refund status to APPLYING on the server.
        assertEquals("APPLYING", runBlocking { profile.getOrderDetail(2026000002).data }.refundStatus)
        // displayedChild 1 means the flipper moved off the form to its second child, the refund
        // progress.
        assertEquals(1, driver.top!!.findViewById<android.widget.ViewFlipper>(R.id.viewFlipper).displayedChild)
    }
}
