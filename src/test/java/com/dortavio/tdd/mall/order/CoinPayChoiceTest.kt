/*
 * Runs PaymentConfirmActivity against the stub backend for a freshly logged-in user and chooses
 * coin payment. The user's balance is 0, which is below the shown price. The screen is opened with
 * the real item detail JSON and waits until the wallet balance request has gone out. Only then
 * does it select coin pay, so the shortfall is worked out from a known balance. Pressing pay must
 * only open the recharge-method dialog, with no coin order sent and no change to the balance.
 */
package com.dortavio.tdd.mall.order

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.dortavio.tdd.mall.R
import com.dortavio.tdd.mall.ui.activity.PaymentConfirmActivity
import com.dortavio.tdd.network.base.ServiceCreator
import com.dortavio.tdd.network.service.ProfileService
import com.dortavio.tdd.stubserver.StubServer
import com.dortavio.tdd.support.TestBackend
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Paying a course with TuDou coins: a balance below the shown price offers recharge-and-pay. */
@RunWith(RobolectricTestRunner::class)
class CoinPayChoiceTest {
    companion object {
        private const val PHONE = "13900000031"
        private const val ITEM_ID = 201

        /**
         * The shared stub server starts once, before any test in this class.
         */
        @BeforeClass @JvmStatic fun startBackend() { TestBackend.server() }
    }

    private lateinit var server: StubServer

    @Before fun logIn() {
        // Each test starts from a reset backend with PHONE logged in and holding no coins.
        server = freshBackendLoggedIn(PHONE)
    }

    private fun openPaymentConfirm(): PaymentConfirmActivity {
        // The detail is fetched through the real service, so the Intent extra has the same JSON
        // shape the activity parses.
        val detail = runBlocking { ServiceCreator.create(ProfileService::class.java).getItemDetail(ITEM_ID).data }
        val intent = Intent(RuntimeEnvironment.getApplication(), PaymentConfirmActivity::class.java)
            .putExtra("item_detail", Gson().toJson(detail))
        // setup() takes the activity through create, start and resume, which starts its network
        // requests.
        val activity = Robolectric.buildActivity(PaymentConfirmActivity::class.java, intent).setup().get()
        // The coin option must only be tapped after the wallet request, or the
        // insufficient-balance check has no balance to compare.
        waitUntil { server.requestCount("api/coin/wallet") > 0 }
        activity.findViewById<View>(R.id.llTuDouPay).performClick()
        // Lets the click's UI changes run before anything is read.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun PaymentConfirmActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test fun tooFewCoinsOffersRechargeAndPayAndCreatesNoOrder() {
        val activity = openPaymentConfirm()
        // Keeps only the digit characters of the price label, so currency signs and other text are
        // dropped.
        val price = activity.text(R.id.tvCurrentPrice).filter { it.isDigit() }.toInt()

        assertEquals(activity.getString(R.string.recharge_and_pay), activity.text(R.id.btnConfirmPay))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layoutInsufficient).visibility)
        // The balance is 0, so the amount still needed equals the whole price.
        assertTrue(activity.text(R.id.tvInsufficientTip), activity.text(R.id.tvInsufficientTip).contains("还需${price}土豆币"))

        activity.findViewById<View>(R.id.btnConfirmPay).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The choice of recharge channel is asked first; nothing is ordered or paid yet.
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("CoinOrderPaymentMethodDialog"))
        // No coin payment request reached the server, and the balance is still 0.
        assertEquals(0, server.requestCount("api/order/coinPay"))
        assertEquals(0, server.coinBalance(PHONE))
    }
}
