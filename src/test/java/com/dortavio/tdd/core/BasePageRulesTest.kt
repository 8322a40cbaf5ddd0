/*
 * Builds small subclasses of the base activities with Robolectric and checks three things. The
 * first is how a newer login_recovered_at triggers onLoginRecovered on resume. The second is the
 * orientation each base class requests and how the loading and no-content views switch. The third
 * is how repeated modal loading reuses one dialog. Preferences are cleared before each test, so
 * each page starts with no login.
 */
package com.dortavio.tdd.core

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.dortavio.tdd.core.base.LoadingPolicy
import com.dortavio.tdd.core.ui.R
import com.dortavio.tdd.core.util.SPUtils
import com.dortavio.tdd.core.view.base.LandscapeActivity
import com.dortavio.tdd.core.view.base.PortraitActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The base pages every screen stands on: orientation, LCE overlay, reload after a login elsewhere. */
@RunWith(RobolectricTestRunner::class)
class BasePageRulesTest {

    /**
     * Open, and it counts onLoginRecovered calls in recoveries.
     */
    open class Page : PortraitActivity() {
        var recoveries = 0
        override fun onCreate(savedInstanceState: Bundle?) {
            // setTheme runs before super.onCreate, the usual Android order for a theme to apply to
            // views created there.
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }
        override fun getLayoutView(): View = FrameLayout(this)
        override fun initView() {}
        override fun onLoginRecovered(loginRecoveredAt: Long) { recoveries++ }
    }

    /**
     * Has no onLoginRecovered override and is used only for the orientation and loading checks.
     */
    class LandscapePage : LandscapeActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }
        override fun getLayoutView(): View = FrameLayout(this)
        override fun initView() {}
    }

    @Before fun clean() {
        SPUtils.init(RuntimeEnvironment.getApplication())
        SPUtils.clear()
    }

    @Test fun aNewerLoginReloadsAVisiblePageOnceAndOnlyWhileLoggedIn() {
        SPUtils.putString("access_token", "tok")
        SPUtils.putBoolean("is_logged_in", true)
        // The page is created while login_recovered_at is already 1000.
        SPUtils.putLong("login_recovered_at", 1_000L)
        val controller = Robolectric.buildActivity(Page::class.java).setup()
        val page = controller.get()
        assertEquals("the login seen at creation is the baseline", 0, page.recoveries)

        SPUtils.putLong("login_recovered_at", 2_000L)
        // Two pause and resume cycles after the move to 2000 cause only one reload, because 2000
        // has then been seen.
        controller.pause().resume()
        controller.pause().resume()
        assertEquals(1, page.recoveries)

        SPUtils.putLong("login_recovered_at", 3_000L)
        // 3000 is newer, but the user is logged out, so resuming does not reload.
        SPUtils.putBoolean("is_logged_in", false)
        controller.pause().resume()
        assertEquals(1, page.recoveries)
    }

    @Test fun pagesTakeTheirOrientationAndStartWithTheLceHidden() {
        val portrait = Robolectric.buildActivity(Page::class.java).setup().get()
        val landscape = Robolectric.buildActivity(LandscapePage::class.java).setup().get()

        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, portrait.requestedOrientation)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, landscape.requestedOrientation)
        assertEquals(View.GONE, landscape.findViewById<View>(R.id.loading).visibility)
        landscape.startLoading()
        // startLoading shows the loading view. showNoContentView then hides it and shows the
        // no-content view.
        assertEquals(View.VISIBLE, landscape.findViewById<View>(R.id.loading).visibility)
        landscape.showNoContentView("暂无内容")
        assertEquals(View.GONE, landscape.findViewById<View>(R.id.loading).visibility)
        assertEquals(View.VISIBLE, landscape.findViewById<View>(R.id.noContentView).visibility)
    }

    @Test fun modalLoadingShowsItsMessageOnceAndHides() {
        val page = Robolectric.buildActivity(Page::class.java).setup().get()

        page.showLoading(LoadingPolicy.MODAL, "提交中")
        // A second modal call while the first is showing updates the same dialog, so single()
        // finds one dialog with the latest message.
        page.showLoading(LoadingPolicy.MODAL, "支付中")
        val dialog = page.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        assertEquals("支付中", dialog.requireView().findViewById<android.widget.TextView>(R.id.dialogMessage).text.toString())

        page.hideLoading(LoadingPolicy.MODAL)
        // Idling the main looper lets the dismissal finish before the fragments are checked.
        ShadowLooper.idleMainLooper()
        assertNull(page.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull())
    }
}
