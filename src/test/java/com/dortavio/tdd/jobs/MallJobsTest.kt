/*
 * Tests the mall screens reached from the mine tab: the knowledge mall grid with its load-error
 * retry and its search, the physical mall's product link, course detail with coupon and payment,
 * plan comparison, purchased content, coupons and the coin wallet. @Before resets the backend and
 * keeps the returned StubServer. Tests use it to stop and restart the server, add coins, and read
 * balances and request counts, so the effect of each UI step is also checked on the server.
 * Screens are reached by touching ids from the mall module's R or by tapping visible text.
 * openMine, the shared entry point, is also used by OrderJobsTest.
 */
package com.dortavio.tdd.jobs

import android.view.View
import android.widget.EditText
import com.dortavio.tdd.app.AppDriver
import com.dortavio.tdd.core.util.SPUtils
import com.dortavio.tdd.core.view.webview.TddWebViewActivity
import com.dortavio.tdd.mall.R
import com.dortavio.tdd.mall.ui.activity.CompareDetailActivity
import com.dortavio.tdd.mall.ui.activity.GoodDetailActivity
import com.dortavio.tdd.mall.ui.activity.InvalidCouponListActivity
import com.dortavio.tdd.mall.ui.activity.KnowledgeMallActivity
import com.dortavio.tdd.mall.ui.activity.MallSearchActivity
import com.dortavio.tdd.mall.ui.activity.PaymentConfirmActivity
import com.dortavio.tdd.mall.ui.activity.PaymentSuccessActivity
import com.dortavio.tdd.mall.ui.activity.PhysicalMallActivity
import com.dortavio.tdd.mall.ui.activity.PurchasedCoursesActivity
import com.dortavio.tdd.mall.ui.activity.PurchasedSingleContentActivity
import com.dortavio.tdd.network.base.ServiceCreator
import com.dortavio.tdd.network.service.ProfileService
import com.dortavio.tdd.stubserver.StubServer
import kotlinx.coroutines.runBlocking
import com.dortavio.tdd.support.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The knowledge mall, its search, the physical mall, course detail, compare plans, paying and its success. */
@RunWith(RobolectricTestRunner::class)
class MallJobsTest {
    companion object {
        /**
         * Sign-in phone; server.addCoins and coinBalance are keyed by it.
         */
        const val PHONE = "13800003030"

        @BeforeClass @JvmStatic
        fun server() { TestBackend.server() }
    }

    private val driver = AppDriver()
    /**
     * Set in seed before every test; it is the server that fresh returned for that test.
     */
    private lateinit var server: StubServer

    @Before
    fun seed() { server = TestBackend.fresh() }

    /**
     * Touches the view with this id on the top screen, then settles for the driver's default time.
     */
    private fun click(id: Int) {
        driver.touch(driver.top!!.findViewById(id))
        driver.settle()
    }

    private fun texts() = driver.visibleTexts()

    @Test
    fun knowledgeMallGridOpensDetailOrCompareAndSearchFindsCourses() {
        openMine(driver, PHONE)
        // A failed load shows one message: the full-page error, no toast; its retry loads the grid.
        val toasts = ShadowToast.shownToastCount()
        // Stopping the server before the banner tap makes the mall's first load fail.
        server.stop()
        click(R.id.profileBannerImage)
        assertTrue(driver.describe(), driver.top is KnowledgeMallActivity)
        assertTrue(driver.describe(), driver.top!!.findViewById<View>(R.id.loadErrorView).isShown)
        assertEquals(toasts, ShadowToast.shownToastCount())
        server.restart()
        // The retry runs only after the restart, so it loads the grid.
        click(R.id.tvLoadErrorRefresh)
        assertTrue(texts().toString(), texts().containsAll(listOf("神奇的自然 全季", "宇宙探秘 全季")))
        driver.tap("神奇的自然 全季")
        assertTrue(driver.describe(), driver.top is CompareDetailActivity)
        // Finishing the compare page returns to the mall, whose right button opens search.
        driver.top!!.finish()

        // Search by keyword, then open a result.
        click(R.id.btnRight)
        assertTrue(driver.describe(), driver.top is MallSearchActivity)
        driver.top!!.findViewById<EditText>(R.id.etSearchInput).setText("识字")
        click(R.id.ivSearchIcon)
        // The result list must hold 识字启蒙 and lack 宇宙探秘 全季, so the keyword filtered the courses.
        assertTrue(texts().toString(), texts().contains("识字启蒙") && !texts().contains("宇宙探秘 全季"))
        driver.tap("识字启蒙")
        assertTrue(driver.describe(), driver.top is GoodDetailActivity)
    }

    @Test
    fun physicalMallGoodOpensItsProductLink() {
        openMine(driver, PHONE)
        click(R.id.tvMallMore)
        assertTrue(driver.describe(), driver.top is PhysicalMallActivity)
        assertTrue(texts().toString(), texts().containsAll(listOf("土豆豆绘本 1", "土豆豆绘本 2")))
        driver.tap("土豆豆绘本 2")
        val web = driver.top as TddWebViewActivity
        // The link is searched for in the extras' string form, so any extra key carrying it
        // passes.
        assertTrue(web.intent.extras.toString(), web.intent.extras.toString().contains("https://shop.example/item/302"))
    }

    private fun text(id: Int) = driver.top!!.findViewById<android.widget.TextView>(id).text.toString()

    @Test
    fun courseDetailCouponToggleThenAlipayAndWechatFailAndCoinsPay() {
        openMine(driver, PHONE)
        // 100 coins let the coin payment succeed; every balance check below is against this 100.
        server.addCoins(PHONE, 100)
        // Opens course 204 directly rather than through the mall grid.
        GoodDetailActivity.actionStart(driver.top!!, 204, "识字启蒙", "CHINESE_LANGUAGE")
        driver.settle()
        assertTrue(driver.describe(), driver.top is GoodDetailActivity)
        // Read with the coupon applied by default. Toggling it off shows the full 49, and toggling
        // it back restores the read price, which must be below 49.
        val withCoupon = text(R.id.tvPriceAfterDiscount)
        click(R.id.layoutCouponContent)
        assertEquals(driver.describe(), "49", text(R.id.tvPriceAfterDiscount))
        click(R.id.layoutCouponContent)
        assertTrue(withCoupon, withCoupon.toInt() < 49)
        driver.tap("立即购买")
        assertTrue(driver.describe(), driver.top is PaymentConfirmActivity)

        // Alipay and WeChat cannot pay here: the order stays unpaid and the failure shows.
        click(R.id.btnConfirmPay)
        driver.settle(3000)
        // One prepay request proves the Alipay attempt reached the server while the screen stayed
        // on payment confirm.
        assertEquals(1, server.requestCount("api/order/prepay"))
        assertTrue(driver.describe(), driver.top is PaymentConfirmActivity && ShadowToast.getTextOfLatestToast() != null)
        driver.tap("微信支付")
        click(R.id.btnConfirmPay)
        assertEquals(driver.top!!.getString(R.string.wechat_pay_not_installed), ShadowToast.getTextOfLatestToast())
        // Still 100: neither failed payment spent coins.
        assertEquals(100, server.coinBalance(PHONE))

        driver.tap("土豆币支付")
        click(R.id.btnConfirmPay)
        assertTrue(driver.describe(), driver.top is PaymentSuccessActivity)
        // The coin payment leaves the balance below 100 and opens the success screen.
        assertTrue(server.coinBalance(PHONE) < 100)
        // The countdown ends in the purchased courses.
        driver.settle(4000)
        assertTrue(driver.describe(), driver.top is PurchasedCoursesActivity)
        assertTrue(texts().toString(), texts().contains("识字启蒙"))

        // A bought course shows "to study" instead of the buy bar.
        GoodDetailActivity.actionStart(driver.top!!, 204, "识字启蒙", "CHINESE_LANGUAGE")
        driver.settle()
        assertEquals(View.VISIBLE, driver.top!!.findViewById<View>(R.id.tvToStudy).visibility)
        assertEquals(View.GONE, driver.top!!.findViewById<View>(R.id.layoutBottomBar).visibility)
        assertTrue(texts().toString(), texts().contains("去学习") && !texts().contains("立即购买"))
    }

    @Test
    fun comparePagePicksAPlanAndBuysItThenStartsLearning() {
        openMine(driver, PHONE)
        server.addCoins(PHONE, 200)
        CompareDetailActivity.actionStartFromKnowledgeMall(driver.top!!, "神奇的自然 全季", 201)
        driver.settle()
        // The second plan is picked and its summary title kept, so the payment and success screens
        // can be checked for the same plan.
        click(R.id.layoutOptionTwo)
        val plan = text(R.id.tvSummaryTitle)
        driver.tap("立即购买")
        assertTrue(driver.describe(), driver.top is PaymentConfirmActivity)
        assertTrue(driver.describe(), texts().contains(plan))
        driver.tap("土豆币支付")
        click(R.id.btnConfirmPay)
        assertTrue(driver.describe(), driver.top is PaymentSuccessActivity)
        assertTrue(texts().toString(), texts().contains(plan))
        driver.tap("开始学习")
        // The word 开始学习 leads away from both the success screen and the purchased list.
        assertTrue(driver.describe(), driver.top !is PaymentSuccessActivity && driver.top !is PurchasedCoursesActivity)

        // A free course is claimed with the default payment and leaves the user's coupons unused.
        val unused = { runBlocking { ServiceCreator.create(ProfileService::class.java).getUserCouponList("UNUSED", 1, 50) }.data.total }
        val before = unused()
        // Item 207 is bought with the default payment, with no payment option chosen first.
        GoodDetailActivity.actionStart(driver.top!!, 207, "极地探险 免费领取", "EARTH_ADVENTURE")
        driver.settle()
        driver.tap("立即购买")
        click(R.id.btnConfirmPay)
        assertTrue(driver.describe(), driver.top is PaymentSuccessActivity)
        assertEquals(before, unused())
    }

    @Test
    fun purchasedCollectionOpensItsAlbumsAndEpisodes() {
        openMine(driver, PHONE)
        server.addCoins(PHONE, 100)
        // Item 201 is bought with coins through the service before the tap, so the purchased list
        // shows it as a collection.
        runBlocking { ServiceCreator.create(ProfileService::class.java).coinPayOrder(mapOf("itemId" to 201)) }
        driver.tap("已购")
        assertTrue(driver.describe(), driver.top is PurchasedCoursesActivity)
        driver.tap("去学习")
        assertTrue(texts().toString(), texts().containsAll(listOf("动物王国", "植物世界")))
        driver.tap("动物王国")
        assertTrue(texts().toString(), texts().containsAll(listOf("狮子为什么会吼叫", "大象的长鼻子")))
        driver.tap("大象的长鼻子")
        assertEquals("KidsSimpleVideoPlayActivity", driver.top!!.javaClass.simpleName)
        assertTrue(texts().toString(), texts().contains("大象的长鼻子"))

        // A single album opens straight to its episodes.
        server.addCoins(PHONE, 29)
        runBlocking { ServiceCreator.create(ProfileService::class.java).coinPayOrder(mapOf("itemId" to 202)) }
        // Four screens sit above mine: the purchased list, the collection, the album and the
        // player; finishing four returns to the mine tab.
        repeat(4) { driver.top!!.finish() }
        driver.settle(300)
        driver.tap("已购")
        assertTrue(texts().toString(), texts().contains("动物王国 单专辑"))
        driver.tap("去学习")
        assertTrue(driver.describe(), driver.top is PurchasedSingleContentActivity)
        assertTrue(texts().toString(), texts().containsAll(listOf("狮子为什么会吼叫", "企鹅怎样过冬")))
        driver.tap("企鹅怎样过冬")
        assertEquals("KidsSimpleVideoPlayActivity", driver.top!!.javaClass.simpleName)
        assertTrue(texts().toString(), texts().contains("企鹅怎样过冬"))
    }

    @Test
    fun couponsUseOpensTheMallAndWalletShowsBalancePackagesAndFlows() {
        openMine(driver, PHONE)
        driver.tap("优惠券")
        assertTrue(texts().toString(), texts().contains("新人立减10元"))
        val list = driver.top!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        // Scrolls to the last item so the link at the end of the list is laid out and can be
        // tapped.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        driver.settle(300)
        driver.tap("查看失效优惠券")
        assertTrue(driver.describe(), driver.top is InvalidCouponListActivity)
        driver.top!!.finish()
        driver.settle(300)
        // The word 去使用 on a coupon opens the knowledge mall.
        driver.tap("去使用")
        assertTrue(driver.describe(), driver.top is KnowledgeMallActivity)

        // The coin wallet.
        server.addCoins(PHONE, 66)
        driver.top!!.finish()
        // Two finishes close the mall and the coupon list, returning to mine.
        driver.top!!.finish()
        driver.settle(300)
        driver.tap("土豆币")
        assertEquals(driver.describe(), "66", text(R.id.tvBalanceValue))
        // visibleTexts holds whole texts and contains matches whole texts, so 68土豆币 must show
        // while a separate 6土豆币 must not.
        assertTrue(texts().toString(), texts().contains("68土豆币") && !texts().contains("6土豆币"))
        click(R.id.llAccountDetail)
        // The account detail must list a flow that mentions the 66 added.
        assertTrue(texts().toString(), texts().any { it.contains("66") })
    }
}

/** Logged in, consent given: starts the app and opens the mine tab. */
fun openMine(driver: AppDriver, phone: String) {
    // Same order as openKidsHome: consent, sign-in, launch, dialog dismissal, tab. It has no
    // seeding hook and a longer first settle.
    SPUtils.putBoolean("privacy_agreement_accepted", true)
    driver.signIn(phone)
    driver.launch()
    driver.settle(3000)
    driver.shownDialogs().forEach { it.dismiss() }
    driver.tap("我的")
    driver.settle(2000)
}
