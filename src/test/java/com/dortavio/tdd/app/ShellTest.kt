/*
 * Drives the whole app under Robolectric through AppDriver against the stub TestBackend, whose
 * server is started once for the class and reset by TestBackend.fresh() before every test. Most
 * tests call firstStart, which launches the app, agrees to consent and returns the MainActivity it
 * reaches. Each test then follows a later path: a second launch that shows the welcome ad, the
 * popup ad's link, the offline home snapshot, the mine tab's login and parental gates, and a
 * refused token refresh. Every driver action is followed by driver.settle before driver.top or the
 * visible texts are checked.
 */
package com.dortavio.tdd.app

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.dortavio.tdd.account.ui.activity.PhoneLoginActivity
import com.dortavio.tdd.app.ui.activity.MainActivity
import com.dortavio.tdd.app.ui.activity.WelcomeActivity
import com.dortavio.tdd.core.util.LoginUtils
import com.dortavio.tdd.core.util.SPUtils
import com.dortavio.tdd.mall.ui.activity.KnowledgeMallActivity
import com.dortavio.tdd.profile.ui.activity.PlaybackSettingsActivity
import com.dortavio.tdd.support.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The welcome ad, the main shell and its login gate, the home cache, the mine tab, the parental gate, session expiry. */
@RunWith(RobolectricTestRunner::class)
class ShellTest {
    companion object {
        /**
         * The same number signs the client in and tells the server whose tokens to expire, so both
         * sides refer to one account.
         */
        private const val PHONE = "13800001111"

        @BeforeClass @JvmStatic
        fun server() { TestBackend.server() }
    }

    private val driver = AppDriver()

    /**
     * Runs before every test, so server data changed by one test does not carry into the next.
     */
    @Before
    fun seed() { TestBackend.fresh() }

    /** First start: consent, then the main screen. */
    private fun firstStart(): MainActivity {
        driver.launch()
        driver.settle()
        driver.tap("同意")
        driver.settle(3000)
        // The cast throws ClassCastException if agreeing did not end on MainActivity, which stops
        // any test built on firstStart.
        return driver.top as MainActivity
    }

    @Test
    fun nextStartShowsTheCachedWelcomeAdAndSkipOpensMain() {
        firstStart()
        // The earlier first start means this launch is no longer a first start, so the welcome
        // screen comes up in place of the consent dialog.
        driver.launch()
        driver.settle(300)
        assertTrue(driver.top is WelcomeActivity)
        driver.tap("跳过 3")
        driver.settle()
        assertTrue(driver.top is MainActivity)
    }

    @Test
    fun aTapOnThePopupAdOpensItsLink() {
        val main = firstStart()
        // The popup is found by its fragment tag, and the cast fails if firstStart added no popup
        // dialog.
        val popup = main.supportFragmentManager.findFragmentByTag("PopupAdDialogFragment") as DialogFragment
        // touch is used here instead of tap because the ad is an image with no text to match.
        driver.touch(popup.dialog!!.findViewById(R.id.ivAdImage))
        driver.settle()
        assertTrue(driver.top is KnowledgeMallActivity)
        assertFalse(popup.isAdded)
    }

    @Test
    fun homeShowsTheCacheOrAnErrorWithRetryWhenOffline() {
        // The network is off before the first start, so the first home load fails and shows the
        // retry text.
        driver.online(false)
        firstStart()
        assertTrue(driver.visibleTexts().contains("网络不给力，点击重试"))
        driver.online(true)
        driver.tap("网络不给力，点击重试")
        driver.settle(2000)
        assertTrue(driver.visibleTexts().contains("宇宙探秘 全季"))

        // The next start, offline again, shows the snapshot stored by the last refresh.
        driver.online(false)
        driver.launch()
        driver.settle(300)
        // The welcome ad may or may not come up on this start, so skip is tapped only when
        // WelcomeActivity is on top.
        if (driver.top is WelcomeActivity) driver.tap("跳过 3")
        driver.settle(3000)
        val texts = driver.visibleTexts()
        assertTrue(texts.toString(), texts.contains("宇宙探秘 全季") && !texts.contains("网络不给力，点击重试"))
    }

    @Test
    fun mineTabAsksLoginThenShowsTheProfileAndItsParentalGate() {
        val main = firstStart()
        // Closes the dialogs the first start shows, such as the popup ad, so the tap reaches the
        // tab bar.
        dismissDialogs()
        driver.tap("我的")
        driver.settle()
        assertTrue(driver.top is PhoneLoginActivity)
        // The login screen is closed without signing in, which returns to main.
        driver.top!!.finish()

        driver.signIn(PHONE)
        driver.settle()
        driver.tap("我的")
        driver.settle(2000)
        // Identity, not equality: the profile opens inside the same MainActivity instead of a new
        // screen.
        assertTrue(driver.top === main)
        assertTrue(driver.visibleTexts().containsAll(listOf("兑换码", "学习设置", "恐龙拼图")))

        // Parental gate: a wrong first digit gives a new question, the right answer opens the settings.
        driver.tap("学习设置")
        val gate = driver.shownDialogs().single()
        // A lambda, so it reads the question again on every call, because a wrong answer replaces
        // it.
        val question = { gate.findViewById<TextView>(R.id.tvQuestion).text.toString() }
        val digits = "零壹贰叁肆伍陆柒捌玖"
        // Tokens 0 and 2 of the space-split question are looked up in digits, where a character's
        // index is its value, and their product becomes a decimal string. For example, the
        // characters at indices 3 and 4 give "12", typed as "1" then "2".
        val answer = { question().split(" ").let { digits.indexOf(it[0]) * digits.indexOf(it[2]) }.toString() }
        // Any key other than the answer's first digit, so the first press is always wrong. For
        // answer "0" this is '1', otherwise '0'.
        val wrong = ('0'..'9').first { it != answer()[0] }
        driver.tap(wrong.toString())
        driver.settle(800)
        assertEquals("", gate.findViewById<TextView>(R.id.tvAnswer).text.toString())
        assertTrue(gate.isShowing)
        // answer() runs again here and reads the new question shown after the wrong try.
        answer().forEach { driver.tap(it.toString()) }
        driver.settle()
        assertTrue(driver.top is PlaybackSettingsActivity)
    }

    @Test
    fun aRefusedRefreshClearsTheLoginAndReopensHome() {
        // Marks consent as given, so the launch skips the consent dialog.
        SPUtils.putBoolean("privacy_agreement_accepted", true)
        driver.signIn(PHONE)
        // Both tokens expire on the server, so the refresh tried at launch is refused.
        TestBackend.server().expireAccessTokens(PHONE)
        TestBackend.server().expireRefreshTokens(PHONE)
        driver.launch()
        driver.settle(4000)
        assertFalse(LoginUtils.isLoggedIn())
        assertTrue(ShadowToast.getTextOfLatestToast().isNotBlank())
        // Home is opened afresh (a second MainActivity, asked to refresh home).
        val mains = driver.started.filterIsInstance<MainActivity>()
        assertEquals(2, mains.size)
        assertTrue(mains[1].intent.getBooleanExtra("extra_force_refresh_home", false))
    }

    private fun dismissDialogs() {
        // Dismisses every dialog currently shown, then settles briefly so the dismissals take
        // effect.
        driver.shownDialogs().forEach { it.dismiss() }
        driver.settle(300)
    }
}
