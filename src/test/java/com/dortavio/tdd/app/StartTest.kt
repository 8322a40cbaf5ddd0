/*
 * Covers the first start from the launcher. In the first test, the consent dialog ignores Back,
 * and agreeing stores the flag, finishes the splash and opens the home tab along with the popup ad
 * and update prompt. In the second test, a link inside the consent message is followed into the
 * web view, and refusing consent finishes the splash without storing the flag. Both tests build
 * their own AppDriver, while the server is reset only once for the class.
 */
package com.dortavio.tdd.app

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.dortavio.tdd.app.ui.activity.MainActivity
import com.dortavio.tdd.app.ui.activity.SplashActivity
import com.dortavio.tdd.app.ui.fragment.home.HomePageFragment
import com.dortavio.tdd.core.util.SPUtils
import com.dortavio.tdd.core.view.webview.TddWebViewActivity
import com.dortavio.tdd.support.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** First start: the launcher, the consent dialog that cannot be dismissed, its agreement links, agreeing or refusing. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * Unlike ShellTest, the server is reset once for the class, not before each test.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun server() { TestBackend.fresh() }
    }

    @Test
    fun firstStartAsksConsentThenOpensHome() {
        val driver = AppDriver()
        // launch returns the activity it started, which is checked to be the splash.
        val splash = driver.launch()
        driver.settle()
        assertTrue(splash is SplashActivity)
        // single() fails unless exactly one dialog is showing, namely the consent dialog.
        val consent = driver.shownDialogs().single()
        assertTrue(driver.visibleTexts().containsAll(listOf("温馨提示", "同意", "不同意")))

        // Back does not close it: the user must choose.
        consent.onBackPressed()
        assertTrue(consent.isShowing)

        driver.tap("同意")
        driver.settle(3000)
        assertTrue(SPUtils.getBoolean("privacy_agreement_accepted", false))
        assertTrue(splash.isFinishing)
        val main = driver.top as MainActivity
        // Dialog fragments such as the popup ad are excluded, so exactly one visible page fragment
        // must remain.
        val home = main.supportFragmentManager.fragments.single { it.isVisible && it !is DialogFragment }
        assertTrue(home is HomePageFragment)
        // The home tab shows the server's hot recommends; the tab bar reads home / kids / mine.
        val texts = driver.visibleTexts()
        assertTrue(texts.toString(), texts.containsAll(listOf("首页", "儿童", "我的", "宇宙探秘 全季")))
        // This entry also asks the server for the popup ad and the latest version (1.2.0 > 1.0.3).
        assertTrue(main.supportFragmentManager.findFragmentByTag("PopupAdDialogFragment") != null)
        assertTrue(texts.contains("发现新版本"))
    }

    /**
     * findViewsWithText with FIND_VIEWS_WITH_TEXT matches any view whose text contains the string,
     * ignoring case. single() then requires exactly one match and casts it to TextView.
     */
    private fun View.textContaining(text: String): TextView {
        val found = ArrayList<View>()
        findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        return found.single() as TextView
    }

    @Test
    fun agreementLinksOpenTheWebViewAndRefusingClosesTheApp() {
        val driver = AppDriver()
        val splash = driver.launch()
        driver.settle()
        // A tap on 《服务协议》 in the message opens the terms page.
        val message = driver.shownDialogs().single().window!!.decorView.textContaining("《服务协议》")
        // Takes the ClickableSpans that cover the first character of the link text within the
        // spanned message.
        val span = (message.text as Spanned).let { it.getSpans(it.indexOf("《服务协议》"), it.indexOf("《服务协议》") + 1, ClickableSpan::class.java) }
        // The span is clicked directly, with the message view as its widget, instead of through a
        // touch on the text.
        span.single().onClick(message)
        driver.settle()
        assertTrue(driver.top is TddWebViewActivity)
        // The web view receives the terms page address in its EXTRA_URL extra.
        assertEquals("https://h5.example/#/terms-of-service", driver.top!!.intent.getStringExtra(TddWebViewActivity.EXTRA_URL))
        driver.top!!.finish()

        driver.tap("不同意")
        assertTrue(splash.isFinishing)
        // Refusing consent leaves the stored flag unset, so it reads as false.
        assertEquals(false, SPUtils.getBoolean("privacy_agreement_accepted", false))
    }
}
