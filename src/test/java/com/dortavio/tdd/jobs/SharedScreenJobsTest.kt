/*
 * Checks screens that several modules share: web pages opened from a mine-tab link and from a
 * clickable span in the phone-login agreement, and the image preview pager. assertWebPage checks
 * both the URL extra and that the page title is visible. TestBackend.fresh runs only once for the
 * class, so both tests share that state.
 */
package com.dortavio.tdd.jobs

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.dortavio.tdd.app.AppDriver
import com.dortavio.tdd.core.ui.R
import com.dortavio.tdd.core.view.preview.ImagePreviewActivity
import com.dortavio.tdd.core.view.webview.TddWebViewActivity
import com.dortavio.tdd.support.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Web pages (an H5 link of the mine tab, an agreement of the phone login), image preview. */
@RunWith(RobolectricTestRunner::class)
class SharedScreenJobsTest {
    companion object {
        /**
         * Runs once for the class, with no per-test reset.
         */
        @BeforeClass @JvmStatic
        fun server() { TestBackend.fresh() }
    }

    private val driver = AppDriver()

    private fun assertWebPage(url: String, title: String) {
        val page = driver.top as TddWebViewActivity
        assertEquals(url, page.intent.getStringExtra(TddWebViewActivity.EXTRA_URL))
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().contains(title))
    }

    @Test
    fun h5LinksAndAgreementsOpenInTheWebViewWithTheirUrlAndTitle() {
        // No consent is stored beforehand, so the consent prompt is accepted by tap. Any other
        // dialogs are then closed before signing in.
        driver.launch()
        driver.settle()
        driver.tap("同意")
        driver.settle(3000)
        driver.shownDialogs().forEach { it.dismiss() }
        driver.signIn("13800001111")
        driver.settle()
        driver.tap("我的")
        driver.settle(2000)
        driver.tap("投屏教程")
        driver.settle()
        assertWebPage("https://web.example/#/screen-cast-guide", "投屏教程")
        driver.top!!.finish()

        // The agreement link on the phone login page.
        val app = RuntimeEnvironment.getApplication()
        // Opens the login screen directly by intent.
        val login = driver.open(Intent(app, com.dortavio.tdd.account.ui.activity.PhoneLoginActivity::class.java))
        val agreement = login.findViewById<TextView>(com.dortavio.tdd.account.R.id.tvAgreement)
        val text = agreement.text as Spanned
        // The span over the agreement title's first character is the one clicked. single() fails
        // if no ClickableSpan or several of them cover it.
        val at = text.indexOf("《用户注册协议》")
        text.getSpans(at, at + 1, ClickableSpan::class.java).single().onClick(agreement)
        driver.settle()
        assertWebPage("https://h5.app.example/#/terms-of-service", "用户注册协议")
    }

    @Test
    fun imagePreviewSwipesThroughTheImagesWithAnIndicator() {
        val app = RuntimeEnvironment.getApplication()
        val images = arrayListOf("static/a.png", "static/b.png", "static/c.png")
        // Starts at index 1 of three images, so the indicator reads 2/3, that is, the index plus
        // one over the size.
        val page = driver.open(Intent(app, ImagePreviewActivity::class.java)
            .putStringArrayListExtra("extra_images", images).putExtra("extra_index", 1))
        driver.settle()
        val indicator = page.findViewById<TextView>(R.id.tvIndicator)
        assertEquals("2/3", indicator.text.toString())
        val pager = page.findViewById<ViewPager2>(R.id.viewPager)
        fun swipeLeft() {
            // A fake drag of 80 percent of the width to the left moves to the next page.
            pager.beginFakeDrag(); pager.fakeDragBy(-pager.width * 0.8f); pager.endFakeDrag()
            driver.settle(800)
        }
        swipeLeft()
        assertEquals("3/3", indicator.text.toString())
        // A second swipe on the last page stays there, and the indicator keeps 3/3 without
        // wrapping.
        swipeLeft()
        assertEquals("3/3", indicator.text.toString())
    }
}
