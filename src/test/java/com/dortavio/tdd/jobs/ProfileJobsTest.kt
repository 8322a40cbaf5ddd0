/*
 * Drives the profile area end to end through AppDriver against TestBackend's server. Each test
 * starts from a signed-in main screen, taps visible texts to reach a screen, and then checks
 * intents, toasts, media inserts and the server's request counts or saved settings. The class hook
 * fetches the server once, and seed calls TestBackend.fresh before every test, so exact counts
 * such as 1 depend on that per-test reset. The helpers build on one another: mineTab uses
 * signedInMain, open and back move one screen deeper or shallower, and flip with allViews reaches
 * switches that have no text to tap.
 */
package com.dortavio.tdd.jobs

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.SystemClock
import android.provider.MediaStore
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.contrarywind.view.WheelView
import com.dortavio.tdd.app.AppDriver
import com.dortavio.tdd.app.ui.activity.MainActivity
import com.dortavio.tdd.core.util.LoginUtils
import com.dortavio.tdd.core.util.SPUtils
import com.dortavio.tdd.core.view.custom.CustomSwitchView
import com.dortavio.tdd.core.view.webview.TddWebViewActivity
import com.dortavio.tdd.mall.ui.activity.CouponListActivity
import com.dortavio.tdd.profile.R
import com.dortavio.tdd.profile.ui.activity.ContactServiceActivity
import com.dortavio.tdd.profile.ui.activity.FeedbackActivity
import com.dortavio.tdd.profile.ui.activity.FeedbackDetailActivity
import com.dortavio.tdd.profile.ui.activity.MoreSettingsActivity
import com.dortavio.tdd.profile.ui.activity.PlaybackSettingsActivity
import com.dortavio.tdd.support.TestBackend
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Customer service, feedback, more settings, playback settings, redeem a code, app update. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {
    companion object {
        /**
         * Every test signs in with this one number, and the playback test reads its saved study
         * setting back from the server by the same number.
         */
        private const val PHONE = "13800002222"

        /**
         * Runs once for the class before any test, and seed then runs before each test.
         */
        @BeforeClass @JvmStatic
        fun server() { TestBackend.server() }
    }

    private val driver = AppDriver()
    /**
     * This is a getter rather than a stored field, so every use calls TestBackend.server() again
     * instead of keeping one captured instance.
     */
    private val server get() = TestBackend.server()

    @Before
    fun seed() { TestBackend.fresh() }

    /** Consent given earlier and signed in: the app opens on main; the update dialog is put aside unless [keepDialogs]. */
    private fun signedInMain(keepDialogs: Boolean = false): MainActivity {
        // Records consent as already given, so launch goes past the consent step that
        // SharedScreenJobsTest accepts by tapping.
        SPUtils.putBoolean("privacy_agreement_accepted", true)
        driver.signIn(PHONE)
        driver.launch()
        driver.settle(3000)
        // The forced-update test passes keepDialogs so the dialog shown on start stays up for its
        // checks. Other tests close every shown dialog so their taps reach the screen beneath.
        if (!keepDialogs) driver.shownDialogs().forEach { it.dismiss() }
        // The cast throws if anything other than MainActivity is on top after the settle, which
        // fails the test at this point.
        return driver.top as MainActivity
    }

    private fun mineTab() {
        signedInMain()
        driver.tap("我的")
        driver.settle(2000)
    }

    /** Opens a deep screen the way its entry does (the route through the parental gate is ShellTest's). */
    private fun open(start: (Activity) -> Unit): Activity {
        // The lambda starts from the current top activity. The activity returned is whatever is on
        // top after 2000 ms, which need not be the one just started.
        start(driver.top!!)
        driver.settle(2000)
        return driver.top!!
    }

    /**
     * Finishing the top activity returns to the one below it, and the short settle lets that
     * screen come back before the next tap.
     */
    private fun back() { driver.top!!.finish(); driver.settle(300) }

    private fun <T : View> Activity.find(id: Int): T = findViewById(id)

    /**
     * Builds an event at the view's horizontal centre and height y, with down time and event time
     * both now. It is dispatched straight to the view, not through the window.
     */
    private fun touch(v: View, action: Int, y: Float) {
        val now = SystemClock.uptimeMillis()
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, v.width / 2f, y, 0))
    }

    private fun flip(item: View) {
        // single() fails the test unless the item holds exactly one CustomSwitchView anywhere in
        // its subtree.
        val switch = allViews(item).filterIsInstance<CustomSwitchView>().single()
        // A down followed by an up at the same point acts as a tap that flips the switch, and the
        // 1500 ms settle follows it.
        touch(switch, MotionEvent.ACTION_DOWN, 1f)
        touch(switch, MotionEvent.ACTION_UP, 1f)
        driver.settle(1500)
    }

    /**
     * Walks the tree depth first, listing each parent before its children and including v itself;
     * a view that is not a ViewGroup ends the recursion with an empty list.
     */
    private fun allViews(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allViews(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun customerServiceOpensFaqPagesAndSavesTheQrCode() {
        mineTab()
        // The entry, then an FAQ question, opens a web view whose URL extra is checked, and back
        // returns to the mine tab.
        driver.tap("联系客服")
        driver.tap("购买的课程在哪里看？")
        driver.settle()
        assertEquals("https://h5.app.example/#/faq/1", driver.top!!.intent.getStringExtra(TddWebViewActivity.EXTRA_URL))
        back()

        // The entry is tapped again because back closed the customer service screen.
        driver.tap("联系客服")
        driver.settle(2000)
        val contact = driver.top as ContactServiceActivity
        // A long press on the QR code saves it. The shadow resolver records the insert, and
        // single() requires exactly one insert into the external images collection.
        contact.find<View>(R.id.ivQrCode).performLongClick()
        driver.settle(3000)
        val saved = shadowOf(contact.contentResolver).insertStatements.single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.uri)
        assertEquals("Pictures/TuDoudou", saved.contentValues.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
    }

    @Test
    fun feedbackWithTypesTextAndAnImageIsSubmittedAndShownInHistory() {
        mineTab()
        driver.tap("联系客服")
        driver.tap("意见反馈")
        driver.settle()
        val feedback = driver.top as FeedbackActivity
        // Both types are tapped so both reach the detail screen later, in this same order.
        driver.tap("使用问题")
        driver.tap("内容问题")
        feedback.find<EditText>(R.id.etDescription).setText("投屏后没有声音")

        // Add an image: the picker hands back a photo, which is uploaded at once.
        val photo = File(feedback.cacheDir, "photo.png")
        // Writes an 8 by 8 PNG into the cache dir so the Uri handed back points to a real,
        // readable file.
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        driver.tap("+")
        // The intent sent by the "+" tap is the picker request, and receiveResult answers it with
        // RESULT_OK and the file Uri.
        val pick = driver.intents.last()
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        driver.settle(2000)
        // The image is uploaded when it is picked, before submit, so exactly one upload request is
        // counted here.
        assertEquals(1, server.requestCount("api/file/upload"))

        driver.tap("提交")
        driver.settle(2000)
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast())
        // The history lists it, not yet replied; a tap opens its detail.
        val row = allViews(feedback.window.decorView).single { it is TextView && it.isShown && it.text.startsWith("投屏后没有声音") } as TextView
        // The row above is found by the start of its text among shown TextViews, and single()
        // fails on zero or several matches. Its text must also carry the not-replied mark.
        assertTrue(row.text.toString(), row.text.contains("未回复"))
        driver.touch(row)
        driver.settle()
        val detail = driver.top as FeedbackDetailActivity
        // The type descriptions reach the detail screen as a string list extra, in tap order.
        assertEquals(listOf("使用问题", "内容问题"), detail.intent.getStringArrayListExtra("extra_type_desc"))
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().containsAll(listOf("投屏后没有声音")))
        assertTrue(detail.find<View>(R.id.ivImage1).isShown)
    }

    @Test
    fun moreSettingsOpensPagesClearsTheCacheChecksForUpdatesAndLogsOut() {
        signedInMain()
        // Opens more settings directly instead of through its entry.
        open { MoreSettingsActivity.actionStart(it) }
        driver.tap("关于我们")
        driver.settle()
        assertEquals("https://h5.example/#/about-us", driver.top!!.intent.getStringExtra(TddWebViewActivity.EXTRA_URL))
        back()

        // A 2048-byte file in the cache dir lets the clear-cache step be checked by the file no
        // longer existing.
        val junk = File(driver.top!!.cacheDir, "junk.bin").apply { writeBytes(ByteArray(2048)) }
        driver.tap("清除缓存")
        driver.tap("确认清除")
        driver.settle(4000)
        assertFalse(junk.exists())
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("缓存清理完成"))

        // The version row's text includes the installed version name. The new-version dialog must
        // appear, and cancel closes it again.
        driver.tap("当前版本 V1.0.3")
        assertTrue(driver.visibleTexts().contains("发现新版本"))
        driver.tap("取消")

        // The first tap opens the confirmation, and the second tap on the same label hits the
        // dialog's confirm button.
        driver.tap("退出登录")
        assertTrue(driver.visibleTexts().contains("确定要退出登录吗？"))
        driver.tap("退出登录")
        driver.settle(2000)
        assertFalse(LoginUtils.isLoggedIn())
        assertEquals(1, server.requestCount("api/auth/logout"))
        // After logout the app must be back on MainActivity.
        assertTrue(driver.top is MainActivity)
    }

    @Test
    fun unregisterRemovesTheAccount() {
        signedInMain()
        open { MoreSettingsActivity.actionStart(it) }
        // Unregistering needs a confirmation step, after which exactly one unregister request must
        // reach the server.
        driver.tap("注销账号")
        driver.tap("确认注销")
        driver.settle(2000)
        assertFalse(LoginUtils.isLoggedIn())
        assertEquals(1, server.requestCount("api/auth/unregister"))
        assertTrue(driver.top is MainActivity)
    }

    @Test
    fun playbackSettingsSaveTheLimitItsMinutesAndMobileAutoplayOnTheServer() {
        signedInMain()
        val screen = open { PlaybackSettingsActivity.actionStart(it) }
        // Flipping both switches must end with the daily limit on and mobile autoplay off, per the
        // expected true and false below.
        flip(screen.find(R.id.itemDailyLimit))
        flip(screen.find(R.id.itemMobileAutoPlay))

        // The minutes: the wheel opens at the seed's 32 and is dragged two rows up, then confirmed.
        driver.touch(screen.find(R.id.itemTimeLimit))
        driver.settle(300)
        val wheel = allViews(driver.shownDialogs().last().window!!.decorView).filterIsInstance<WheelView>().single()
        // One wheel row is taken as 18sp in pixels times 1.6; the drag below depends on this
        // matching the wheel's row height.
        val row = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18f, screen.resources.displayMetrics) * 1.6f
        // A press at three rows, a move to one row and a release drag the content up two rows.
        // From the seeded 32 this lands on 48, so each row is 8 minutes.
        touch(wheel, MotionEvent.ACTION_DOWN, 3 * row)
        touch(wheel, MotionEvent.ACTION_MOVE, row)
        touch(wheel, MotionEvent.ACTION_UP, row)
        driver.tap("确定")
        driver.settle(1500)

        val setting = server.studySetting(PHONE)
        // Reads the three fields from the server's stored setting. Booleans come back as Boolean
        // and the minutes as Int, so the list compares equal to true, 48, false.
        assertEquals(listOf(true, 48, false), listOf("dailyLimitSwitch", "dailyLimitMinutes", "autoPlaySwitch").map {
            setting[it].asJsonPrimitive.let { p -> if (p.isBoolean) p.asBoolean else p.asInt } })
        // The screen must show the new minutes as well, not only the server.
        assertTrue(driver.visibleTexts().contains("48分钟"))
    }

    @Test
    fun aRedeemedCodeLeadsToTheCouponsAndAWrongCodeShowsTheServersMessage() {
        mineTab()
        driver.tap("兑换码")
        val code = driver.top!!.find<EditText>(R.id.etRedeemCode)
        // The server rejects this code, and the toast must carry the server's own message.
        code.setText("NOPE123")
        driver.tap("立即兑换")
        driver.settle()
        assertEquals("兑换码无效", ShadowToast.getTextOfLatestToast())

        code.setText("hello88")
        driver.settle(900)
        driver.tap("立即兑换")
        driver.settle(600)
        // A valid code shows a result whose link opens CouponListActivity.
        driver.tap("去查看")
        driver.settle(2000)
        assertTrue(driver.top is CouponListActivity)
    }

    @Test
    fun aForcedUpdateHidesCancelAndOpensTheStore() {
        // Published before sign-in so the check on start finds it: version code 130, name 1.3.0,
        // with the forced flag set to true.
        server.publishVersion(130, "1.3.0", true)
        val main = signedInMain(keepDialogs = true)
        // Collects the texts of a dialog's shown TextViews in tree order. Hidden views are
        // skipped, which is how the absent cancel button is checked.
        val shown = { d: Dialog -> allViews(d.window!!.decorView).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() } }
        val dialog = driver.shownDialogs().single { "发现新版本" in shown(it) }
        // Exactly three shown texts are expected: the title, the notes and the update button, so a
        // forced update shows no cancel.
        assertEquals(listOf("发现新版本", "新版本 V1.3.0\n1. 新增宇宙探秘\n2. 修复已知问题", "立即更新"), shown(dialog))
        driver.tap("立即更新")
        val store = driver.intents.last()
        // The store intent must be ACTION_VIEW with data naming the app's package. Comparing the
        // two as a pair prints both parts on failure.
        assertEquals(Intent.ACTION_VIEW to "tmast://appdetails?pname=${main.packageName}", store.action to store.dataString)
        // The forced dialog is still showing after the update tap.
        assertTrue(dialog.isShowing)
    }
}
