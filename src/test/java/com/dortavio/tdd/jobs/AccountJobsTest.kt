/*
 * Drives the whole app end to end through `AppDriver` against the fake `TestBackend` server. The
 * driver taps by visible text, touches views, settles the main looper and reads the top activity.
 * The server starts once per class, is reset before each test, and is queried through `server` for
 * request counts and the last SMS code sent to a number. Flows cover phone-code login with its
 * form checks and resend, and the login gateway that a logged-out internal welcome link passes
 * through. They also cover account info edits, including a two-step phone change.
 */
package com.dortavio.tdd.jobs

import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.widget.EditText
import android.widget.TextView
import com.contrarywind.view.WheelView
import com.dortavio.tdd.account.R
import com.dortavio.tdd.account.ui.activity.AccountInfoActivity
import com.dortavio.tdd.account.ui.activity.LoginGatewayActivity
import com.dortavio.tdd.account.ui.activity.PhoneLoginActivity
import com.dortavio.tdd.account.ui.activity.VerifyCodeActivity
import com.dortavio.tdd.app.AppDriver
import com.dortavio.tdd.app.ui.activity.MainActivity
import com.dortavio.tdd.app.ui.activity.WelcomeActivity
import com.dortavio.tdd.core.util.LoginUtils
import com.dortavio.tdd.mall.ui.activity.PhysicalMallActivity
import com.dortavio.tdd.core.util.SPUtils
import com.dortavio.tdd.core.util.TokenUtils
import com.dortavio.tdd.support.TestBackend
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Phone login (and the one-tap fallback to it), the login gateway for internal links, account info, change phone. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    /**
     * Both numbers are 11 digits starting with 1, so they pass the login form's number check.
     */
    companion object {
        private const val PHONE = "13800001111"
        private const val NEW_PHONE = "13900002222"

        /**
         * Starts the shared backend once, before any test in the class.
         */
        @BeforeClass @JvmStatic
        fun server() { TestBackend.server() }
    }

    private val driver = AppDriver()
    /**
     * A getter, so every use calls `TestBackend.server()` again instead of keeping a value from
     * construction.
     */
    private val server get() = TestBackend.server()

    /**
     * Resets the backend before each test, so accounts, codes and request counts do not carry
     * over.
     */
    @Before
    fun seed() { TestBackend.fresh() }

    /**
     * Launches the app, accepts the privacy prompt, waits out startup and dismisses any dialogs it
     * shows, leaving the main screen in front.
     */
    private fun firstStart() {
        driver.launch()
        driver.settle()
        driver.tap("同意")
        driver.settle(3000)
        driver.shownDialogs().forEach { it.dismiss() }
        driver.settle(300)
    }

    /**
     * Looks the view up in the current top activity, so `driver.top` must not be null.
     */
    private fun text(id: Int) = driver.top!!.findViewById<TextView>(id)

    /** On the phone login page: tick the agreement, type the number, get a code, type the code the server sent. */
    private fun loginByCode(phone: String) {
        // The agreement must be ticked first, or no code is requested.
        driver.touch(driver.top!!.findViewById(R.id.ivCheckbox))
        text(R.id.etPhone).text = phone
        driver.tap("获取验证码")
        driver.settle()
        assertTrue(driver.describe(), driver.top is VerifyCodeActivity)
        // The code is read back from the fake server. Entering it starts the login, which
        // completes during the settle that follows.
        text(R.id.etCodeInput).text = server.lastSmsCode(phone)
        driver.settle(2000)
    }

    @Test
    fun mineTabFallsBackToPhoneLoginWhichChecksTheFormThenLogsInByCode() {
        firstStart()
        // The one-tap pre-verify fails on this machine, so the gate opens the phone login.
        driver.tap("我的")
        driver.settle()
        assertTrue(driver.describe(), driver.top is PhoneLoginActivity)

        // Harmless mistakes: no ticked agreement, then a number that is not 11 digits starting with 1.
        text(R.id.etPhone).text = PHONE
        driver.tap("获取验证码")
        // Checked straight after the tap without a settle, so the agreement check needs no server
        // call.
        assertEquals("请先同意相关协议", ShadowToast.getTextOfLatestToast())
        driver.settle(900)
        driver.touch(driver.top!!.findViewById(R.id.ivCheckbox))
        // Ten digits starting with 2 fail the number check.
        text(R.id.etPhone).text = "2380000111"
        driver.tap("获取验证码")
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())
        driver.settle(900)
        // Neither rejected attempt reached the server.
        assertEquals(0, server.requestCount("api/auth/send-code"))

        text(R.id.etPhone).text = PHONE
        driver.tap("获取验证码")
        driver.settle()
        val verify = driver.top as VerifyCodeActivity
        // Resend after the 60 s countdown: the earlier code is replaced.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        // Touching `tvResend` sends a second request, so the count reaches 2 and `lastSmsCode` now
        // returns the newer code.
        driver.touch(verify.findViewById(R.id.tvResend))
        driver.settle()
        assertEquals(2, server.requestCount("api/auth/send-code"))
        text(R.id.etCodeInput).text = server.lastSmsCode(PHONE)
        driver.settle(2000)

        // A completed login closes the code page and leaves `MainActivity` on top.
        assertTrue(LoginUtils.isLoggedIn())
        assertTrue(verify.isFinishing)
        assertTrue(driver.describe(), driver.top is MainActivity)
    }

    @Test
    fun welcomeInternalLinkAsksForLoginThenOpensItsScreen() {
        firstStart()
        // A second launch brings `WelcomeActivity` to the top. Its background image carries the
        // link that is touched next.
        driver.launch()
        driver.settle(300)
        val welcome = driver.top as WelcomeActivity
        driver.touch(welcome.findViewById(com.dortavio.tdd.app.R.id.ivWelcomeBg))
        driver.settle()
        // Logged out, the link first opens the login gateway, which falls back to the phone login.
        val trail = driver.started.joinToString { it.javaClass.simpleName + (if (it.isFinishing) "(x)" else "") } + "\n" + driver.describe()
        assertTrue(trail, driver.started.any { it is LoginGatewayActivity })
        assertTrue(trail, driver.top is PhoneLoginActivity)
        loginByCode(PHONE)
        // Returns from the finished login pages, so the screen beneath can go on with the link.
        driver.returnFromFinished()
        driver.settle()
        assertTrue(LoginUtils.isLoggedIn())
        // The link continues: the screen it names is open above the main screen.
        assertTrue(driver.describe(), driver.top is PhysicalMallActivity)
    }

    private fun openAccountInfo(): AccountInfoActivity {
        val app = RuntimeEnvironment.getApplication()
        // Opens the page directly by intent and lets it load the account during the settle.
        val page = driver.open(Intent(app, AccountInfoActivity::class.java)) as AccountInfoActivity
        driver.settle()
        return page
    }

    @Test
    fun accountInfoShowsTheMaskedPhoneAndSavesGenderAndBirthday() {
        // The prompt is stored as already accepted, in place of going through `firstStart`.
        SPUtils.putBoolean("privacy_agreement_accepted", true)
        driver.signIn(PHONE)
        val page = openAccountInfo()
        // The middle four digits are masked, so 13800001111 shows as 138****1111.
        assertEquals("138****1111", page.findViewById<TextView>(R.id.tvPhoneNumber).text.toString())

        driver.tap("女孩")
        driver.settle()
        // Birthday: drag the year wheel down by a few rows and confirm.
        driver.touch(page.findViewById(R.id.rlBirthdayPicker))
        driver.settle(300)
        val before = page.findViewById<TextView>(R.id.tvBirthday).text.toString()
        val year = page.findViewById<WheelView>(R.id.year)
        // Sends synthetic touch events straight to the year wheel at x 10. The y coordinate moves
        // from 0 to 300.
        fun touch(action: Int, y: Float) = year.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10f, y, 0))
        touch(MotionEvent.ACTION_DOWN, 0f); touch(MotionEvent.ACTION_MOVE, 300f); touch(MotionEvent.ACTION_UP, 300f)
        driver.tap("确定")
        driver.settle()
        val chosen = page.findViewById<TextView>(R.id.tvBirthday).text.toString()
        // Only a change of date is asserted, not a particular year.
        assertNotEquals(before, chosen)

        // Opened again, the page shows what the server now holds.
        page.finish()
        val again = openAccountInfo()
        assertEquals(chosen, again.findViewById<TextView>(R.id.tvBirthday).text.toString())
        // The chosen gender's avatar is at full alpha and the other is dimmed to 0.6.
        assertEquals(1.0f, again.findViewById<android.view.View>(R.id.ivGirlAvatar).alpha)
        assertEquals(0.6f, again.findViewById<android.view.View>(R.id.ivBoyAvatar).alpha)
    }

    @Test
    fun changePhoneVerifiesTheOldNumberThenTheNewOne() {
        SPUtils.putBoolean("privacy_agreement_accepted", true)
        driver.signIn(PHONE)
        val page = openAccountInfo()
        driver.touch(page.findViewById(R.id.tvEditPhone))
        driver.settle(300)
        // Confirms the prompt to go on with the phone change.
        driver.tap("继续修改")
        driver.settle()

        driver.tap("发送验证码")
        driver.settle()
        // Fields are looked up in the last shown dialog, the sheet now on top, not in the
        // activity.
        fun sheetField(id: Int) = driver.shownDialogs().last().findViewById<EditText>(id)
        // First step: the code sent to the old number.
        sheetField(R.id.etVerificationCode).setText(server.lastSmsCode(PHONE))
        driver.tap("确定")
        driver.settle()

        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().contains("绑定新手机号"))
        // Second step on the same sheet: the new number, then the code sent to it.
        sheetField(R.id.etNewPhone).setText(NEW_PHONE)
        driver.tap("发送验证码")
        driver.settle()
        sheetField(R.id.etVerificationCode).setText(server.lastSmsCode(NEW_PHONE))
        driver.tap("确定")
        driver.settle()

        assertEquals("139****2222", page.findViewById<TextView>(R.id.tvPhoneNumber).text.toString())
        // The server now knows the account by its new number (same user).
        assertEquals(TestBackend.login(NEW_PHONE).userId, TokenUtils.getUserId())
    }
}
