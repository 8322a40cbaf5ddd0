/*
 * Opens `TddWebViewActivity` through Robolectric with a URL, a title and a no-auth flag, then
 * reads the WebView's shadow to see what was loaded and with which headers. A stored access token
 * becomes a Bearer `Authorization` header unless `EXTRA_NO_AUTH` is set. Plain http URLs are never
 * loaded and show the error container instead. `handleChildWindowNavigation` loads same-host links
 * in place, ignores other hosts, and hands other schemes to an `ACTION_VIEW` intent.
 */
package com.dortavio.tdd.core

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import com.dortavio.tdd.core.ui.R
import com.dortavio.tdd.core.util.SPUtils
import com.dortavio.tdd.core.view.webview.TddWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The in-app web page: what it loads, with which headers, and what it refuses. */
@RunWith(RobolectricTestRunner::class)
class WebPageRulesTest {

    /**
     * `SPUtils` is initialised before `clear`, and clearing stops a token saved by one test from
     * reaching the next.
     */
    @Before fun clean() {
        SPUtils.init(RuntimeEnvironment.getApplication())
        SPUtils.clear()
    }

    private fun open(url: String, noAuth: Boolean = false): TddWebViewActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), TddWebViewActivity::class.java)
            .putExtra(TddWebViewActivity.EXTRA_URL, url)
            .putExtra(TddWebViewActivity.EXTRA_TITLE, "用户服务协议")
            .putExtra(TddWebViewActivity.EXTRA_NO_AUTH, noAuth)
        // `setup()` takes the activity through create, start and resume, so the WebView exists and
        // has made its load call before the test reads it.
        return Robolectric.buildActivity(TddWebViewActivity::class.java, intent).setup().get()
    }

    private fun webViewOf(page: TddWebViewActivity) =
        page.findViewById<FrameLayout>(R.id.webContainer).getChildAt(0) as WebView

    @Test fun loadsTheGivenUrlUnderItsTitleWithTheLoginUnlessNoAuth() {
        // Saved under `access_token`, the value is read by the page and sent as "Bearer tok".
        SPUtils.putString("access_token", "tok")
        val page = open("https://h5.app.example/#/terms-of-service")

        assertEquals("用户服务协议", page.findViewById<TextView>(R.id.tvSimpleTitle).text.toString())
        val web = shadowOf(webViewOf(page))
        assertEquals("https://h5.app.example/#/terms-of-service", web.lastLoadedUrl)
        assertEquals("Bearer tok", web.lastAdditionalHttpHeaders["Authorization"])

        val anonymous = shadowOf(webViewOf(open("https://web.example/#/screen-cast-guide", noAuth = true)))
        // With `noAuth` set, the header map has no `Authorization` entry at all.
        assertNull(anonymous.lastAdditionalHttpHeaders["Authorization"])
    }

    @Test fun refusesPlainHttpAndShowsTheError() {
        val page = open("http://h5.app.example/#/about-us")

        // No load call is made, so `lastLoadedUrl` stays null.
        assertNull(shadowOf(webViewOf(page)).lastLoadedUrl)
        assertEquals(android.view.View.VISIBLE, page.findViewById<android.view.View>(R.id.errorContainer).visibility)
    }

    @Test fun popupLinksLoadInPlaceOnlyOnThePageHostAndAllowedSchemesLeaveTheApp() {
        val page = open("https://h5.app.example/#/terms-of-service")
        val web = shadowOf(webViewOf(page))

        // A link to another host returns true as handled but loads nothing, so the last URL is
        // still the original page.
        assertTrue(page.handleChildWindowNavigation(Uri.parse("https://evil.example/phish")))
        assertEquals("https://h5.app.example/#/terms-of-service", web.lastLoadedUrl)

        // Same host as the page, so the link replaces the page's content in place.
        page.handleChildWindowNavigation(Uri.parse("https://h5.app.example/#/privacy-policy"))
        assertEquals("https://h5.app.example/#/privacy-policy", web.lastLoadedUrl)

        // Non-http schemes are started as `ACTION_VIEW` with the link as data instead of being
        // loaded.
        page.handleChildWindowNavigation(Uri.parse("tel:10086"))
        val started = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("tel:10086", started.dataString)
        // A blank string cannot become a URI, so `toSafeUri` returns null.
        assertNull("unparsable link", page.toSafeUri("  "))
    }
}
