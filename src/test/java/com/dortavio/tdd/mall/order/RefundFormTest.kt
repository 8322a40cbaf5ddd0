/*
 * Buys a course with coins, then opens OrderCompletedActivity straight on its after-sales form.
 * Submitting the form with no description must show a toast and send no refund request. The order
 * is created through the service before each test, so the screen loads a real order detail from
 * the stub backend.
 */
package com.dortavio.tdd.mall.order

import android.app.Activity
import android.os.Looper
import android.view.View
import com.dortavio.tdd.mall.R
import com.dortavio.tdd.mall.ui.activity.OrderCompletedActivity
import com.dortavio.tdd.network.base.ServiceCreator
import com.dortavio.tdd.network.service.ProfileService
import com.dortavio.tdd.stubserver.StubServer
import com.dortavio.tdd.support.TestBackend
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** After-sales form of a completed order: a blank description is refused. */
@RunWith(RobolectricTestRunner::class)
class RefundFormTest {
    companion object {
        private const val PHONE = "13900000032"

        /**
         * The shared stub server starts once for the class.
         */
        @BeforeClass @JvmStatic fun startBackend() { TestBackend.server() }
    }

    private lateinit var server: StubServer
    /**
     * A getter, so each use calls ServiceCreator.create again.
     */
    private val profile get() = ServiceCreator.create(ProfileService::class.java)
    private var orderId = 0L

    /**
     * Resets the backend, logs in, adds coins and pays item 201 with coins. The order id that
     * comes back is kept for the screen.
     */
    @Before fun buyACourseWithCoins() {
        server = freshBackendLoggedIn(PHONE)
        // 500 coins are credited so that the coin purchase below can go through.
        server.addCoins(PHONE, 500)
        // The bizOrderId string from the response is turned into the Long the test stores.
        orderId = runBlocking { profile.coinPayOrder(mapOf("itemId" to 201)).data.bizOrderId!!.toLong() }
    }

    @Test fun aBlankReasonIsRefused() {
        // A bare activity acts as the launcher. Robolectric records the Intent that actionStart
        // starts instead of running it, and nextStartedActivity reads that Intent back to build
        // the real screen.
        val opener = Robolectric.buildActivity(Activity::class.java).setup().get()
        OrderCompletedActivity.actionStart(
            opener, orderId.toString(), "", "COIN", BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO,
            "", "", BigDecimal.ZERO, openAfterSaleFormDirectly = true
        )
        val screen = Robolectric.buildActivity(OrderCompletedActivity::class.java, shadowOf(opener).nextStartedActivity)
            .setup().get()
        // Waits for the order detail request, so the form belongs to a loaded order when it is
        // submitted.
        waitUntil { server.requestCount("api/order/detail") > 0 }

        screen.findViewById<View>(R.id.btnSubmit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The blank description is rejected on the device with this toast.
        assertEquals("请输入问题描述", ShadowToast.getTextOfLatestToast())
        // The refusal happens before any refund request is sent.
        assertEquals(0, server.requestCount("api/order/refund"))
    }
}
