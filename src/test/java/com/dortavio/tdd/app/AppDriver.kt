/*
 * Keeps one ActivityController per started screen, in start order; top, returnFromFinished and
 * describe read that list from the end. A test calls launch or open, drives the app with tap or
 * touch, lets it run with settle, and reads the result through visibleTexts, describe,
 * shownDialogs or intents. New screens appear inside settle, which starts every activity the app
 * has asked for after each slice of looper time. Dialogs are always searched before the top
 * activity, and hasRoom decides which views count as on screen.
 */
package com.dortavio.tdd.app

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.dortavio.tdd.core.util.TokenUtils
import com.dortavio.tdd.model.account.LoginResponse
import com.dortavio.tdd.support.TestBackend
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Drives the app as a user does under Robolectric: starts the launcher activity the manifest names,
 * follows every activity the app starts, reads what is on screen (the top activity, its shown fragments,
 * the dialogs on top and the texts that have room there) and touches views at their centre.
 */
class AppDriver {
    private val controllers = ArrayList<ActivityController<out Activity>>()
    /**
     * Stays false until online is called, so launch turns the network on only when the test has
     * not already chosen a state.
     */
    private var networkSet = false

    val started: List<Activity> get() = controllers.map { it.get() }

    /** Every intent the app started, in order, including those no activity here answers (store, picker). */
    val intents = ArrayList<Intent>()

    /**
     * Finishing activities are skipped, so a screen that has called finish stops counting as top
     * before returnFromFinished destroys it.
     */
    val top: Activity? get() = controllers.lastOrNull { !it.get().isFinishing }?.get()

    /** Starts the activity that answers MAIN/LAUNCHER in the manifest. */
    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        if (!networkSet) online(true)
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // first throws if no activity in this package answers MAIN/LAUNCHER.
        val info = app.packageManager.queryIntentActivities(intent, 0).first().activityInfo
        return start(intent.setClassName(app.packageName, info.name))
    }

    /** Puts the device on or off the internet (Robolectric's default network has no INTERNET capability). */
    fun online(on: Boolean) {
        networkSet = true
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // A fresh capabilities object always carries Wi-Fi, and only on adds INTERNET. It replaces
        // the active network's capabilities, so online(false) after online(true) takes INTERNET
        // away.
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        if (on) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /** Stores the session the server gives [phone] the way the app stores it after a login. */
    fun signIn(phone: String) {
        val s = TestBackend.login(phone)
        TokenUtils.saveTokens(LoginResponse(s.accessToken, s.refreshToken, s.tokenType, s.expiresIn, s.userId))
    }

    /** Lets the app run: main-looper work plus the replies of the stub server, then any screen it opened. */
    fun settle(millis: Long = 1500) {
        // Wall-clock deadline. Each round advances the looper clock by 20 ms, then sleeps 20 ms so
        // work on other threads, such as server replies, can arrive. The default 1500 ms gives
        // roughly 75 rounds.
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            followStartedActivities()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the first view with room whose text is [text], on the top dialog first, then on the top screen. */
    fun tap(text: String) {
        // Searches roots in order, so a dialog wins over the screen below even when both show the
        // text; the whole text must match exactly.
        val view = roots().firstNotNullOfOrNull { root -> find(root) { it is TextView && hasRoom(it) && it.text.toString() == text } }
            ?: error("nothing shown reads \"$text\"; on screen: ${describe()}")
        touch(view)
    }

    /**
     * Touches [view] as a finger does: scrolls it into sight, then sends a press and a release at its centre to
     * its window's root view, so the touch reaches whatever lies on top there.
     */
    fun touch(view: View) {
        // Asks the scrolling parents to bring the whole view into sight; immediate set to true
        // skips smooth scrolling, so the idle below completes it.
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        shadowOf(Looper.getMainLooper()).idle()
        // With scrollable false, the view must really intersect every parent after scrolling, not
        // just sit inside a scroller.
        check(hasRoom(view, scrollable = false)) { "${view.javaClass.simpleName} ${name(view)} has no room on screen: ${describe()}" }
        val at = IntArray(2)
        view.getLocationInWindow(at)
        // Centre in window coordinates: a view at (40, 100) sized 200 by 50 is touched at (140,
        // 125).
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        // Both events share one time, as an instant tap; each event is recycled once dispatched.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, time, action, x, y, 0)
            view.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
        settle(300)
    }

    /** Opens a screen with its own intent, as another screen of the app would. */
    fun open(intent: Intent): Activity = start(intent)

    /**
     * Closes finished screens as Android does: each one's result goes to the screen that started it for a
     * result, and the screen left on top is paused and resumed (it was covered).
     */
    fun returnFromFinished() {
        while (true) {
            // Takes the newest screen that is finishing but not yet destroyed, so a chain of
            // finished screens unwinds from the top down.
            val i = controllers.indexOfLast { it.get().isFinishing && !it.get().isDestroyed }
            if (i < 0) break
            val done = controllers[i].get()
            // The caller is the nearest earlier screen still alive; runCatching ignores any
            // failure while handing it the result.
            val caller = controllers.subList(0, i).lastOrNull { !it.get().isFinishing }
            if (caller != null) runCatching {
                shadowOf(caller.get()).receiveResult(done.intent, shadowOf(done).resultCode, shadowOf(done).resultIntent)
            }
            controllers[i].pause().stop().destroy()
            // Only a caller that is now top gets the pause and resume that mark it as uncovered.
            if (caller != null && caller === controllers.lastOrNull { !it.get().isFinishing }) caller.pause().resume()
            settle(300)
        }
    }

    fun shownDialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }

    /** The visible texts, dialogs first, then the top screen. */
    fun visibleTexts(): List<String> = roots().flatMap { texts(it) }

    fun describe(): String {
        val activity = top ?: return "(no activity)"
        val fragments = (activity as? FragmentActivity)?.supportFragmentManager?.fragments
            ?.filter { it.isVisible }?.joinToString { it.javaClass.simpleName }.orEmpty()
        val dialogs = shownDialogs().joinToString("") { "\n  dialog: " + texts(it.window!!.decorView) }
        return "${activity.javaClass.simpleName}\n  fragments: [$fragments]$dialogs\n  texts: ${texts(activity.window.decorView)}"
    }

    private fun start(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val controller = Robolectric.buildActivity(cls, intent)
        controllers.add(controller)
        controller.setup()
        return controller.get()
    }

    private fun followStartedActivities() {
        val app = RuntimeEnvironment.getApplication()
        // Loops because starting one activity can start more; returns only once a round finds no
        // new intents.
        while (true) {
            // Robolectric hands the started intents back last first: start them in the order the app started them.
            val batch = generateSequence { shadowOf(app).nextStartedActivity }.toList().asReversed()
            if (batch.isEmpty()) return
            for (next in batch) {
                intents.add(next)
                if (next.component == null) {
                    // An intent that no activity resolves stays recorded but starts nothing.
                    val resolved = app.packageManager.resolveActivity(next, 0) ?: continue
                    next.setClassName(resolved.activityInfo.packageName, resolved.activityInfo.name)
                }
                start(next)
            }
        }
    }

    private fun roots(): List<View> =
        shownDialogs().reversed().map { it.window!!.decorView } + listOfNotNull(top?.window?.decorView)

    private fun texts(root: View): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            // A hidden view skips its whole subtree; line breaks become spaces, so each text is
            // one entry.
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank() && hasRoom(v)) out.add(v.text.toString().replace('\n', ' '))
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /**
     * Whether [v] has room: it is shown and sized, and it lies in its window, or (when [scrollable]) inside a
     * scrolling container with room that could bring it up.
     */
    private fun hasRoom(v: View, scrollable: Boolean = true): Boolean {
        // Clips a rect up the parent chain. Each step moves it into the parent's coordinates
        // (position plus translation, minus scroll) and intersects it with the parent's size. A
        // 100-wide view at left 250 in a 300-wide parent keeps 50 px and has room; at left 320 it
        // has none.
        if (!v.isShown || v.width <= 0 || v.height <= 0) return false
        val rect = Rect(0, 0, v.width, v.height)
        var child = v
        while (true) {
            val parent = child.parent as? ViewGroup ?: return true
            // Inside a scroller the view could be scrolled into sight, so the rect becomes the
            // scroller's own bounds instead.
            if (scrollable && isScrolling(parent)) rect.set(0, 0, parent.width, parent.height)
            else rect.offset(child.left + child.translationX.toInt() - parent.scrollX, child.top + child.translationY.toInt() - parent.scrollY)
            if (!rect.intersect(0, 0, parent.width, parent.height)) return false
            child = parent
        }
    }

    private fun isScrolling(v: View) = v is ScrollView || v is NestedScrollView || v is RecyclerView ||
        v is HorizontalScrollView || v is ViewPager

    private fun name(v: View): String = if (v.id == View.NO_ID) "" else runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault("")

    private fun find(v: View, match: (View) -> Boolean): View? {
        if (match(v)) return v
        // Depth-first with children in order, so the first match returned is the earliest in
        // layout order.
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), match)?.let { return it }
        return null
    }
}
