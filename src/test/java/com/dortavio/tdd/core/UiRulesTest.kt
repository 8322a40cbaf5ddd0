/*
 * Checks how API results, exceptions and page states turn into what the user sees, plus the shared
 * header and tag views. NetworkRequestUiDelegate's two entry points are driven with lambdas that
 * record each call. The real LCE layout is inflated to check DefaultLceImpl's error text and its
 * refresh button. Exceptions go through toUserFriendlyMessage, and CustomHeaderView and
 * TagTextView are built in code. The tag test steps the main looper by hand to see what pending
 * work runs, and when.
 */
package com.dortavio.tdd.core

import android.app.Activity
import android.graphics.Color
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.dortavio.tdd.core.base.toUserFriendlyMessage
import com.dortavio.tdd.core.ui.R
import com.dortavio.tdd.core.view.base.NetworkRequestUiDelegate
import com.dortavio.tdd.core.view.base.lce.DefaultLceImpl
import com.dortavio.tdd.core.view.base.lce.PageLceState
import com.dortavio.tdd.core.view.custom.CustomHeaderView
import com.dortavio.tdd.core.view.custom.TagTextView
import com.dortavio.tdd.model.common.ApiResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.IOException
import java.net.UnknownHostException
import java.time.Duration

/** How responses, failures and page states reach the user (toasts, error texts, retry), and the shared header and tag text. */
@RunWith(RobolectricTestRunner::class)
class UiRulesTest {

    /**
     * Builds a failed response with code "E1", the given message and no data.
     */
    private fun failed(message: String?) = ApiResponse<String?>(false, "E1", message, null)

    @Test fun aFailedResponseGoesToTheBusinessHookThenOnErrorElseAToast() {
        val seen = mutableListOf<String>()
        // Every callback appends a prefixed entry to seen, so each assertion checks both which
        // callbacks ran and in what order. consume is the value the business hook returns.
        fun handle(response: ApiResponse<String?>, consume: Boolean, onError: ((String?) -> Unit)?) =
            NetworkRequestUiDelegate.handleApiResponse(
                response = response,
                onSuccess = { seen += "success:$it" },
                onError = onError,
                onApiBusinessError = { code, _ -> seen += "hook:$code"; consume },
                defaultErrorMessage = "加载数据失败",
                showToast = { seen += "toast:$it" }
            )

        // The hook returns true, so it consumes the error and neither onError nor a toast follows.
        handle(failed("余额不足"), consume = true, onError = { seen += "error:$it" })
        assertEquals(listOf("hook:E1"), seen)
        seen.clear()
        // The hook returns false, so onError receives the server's message.
        handle(failed("余额不足"), consume = false, onError = { seen += "error:$it" })
        assertEquals(listOf("hook:E1", "error:余额不足"), seen)
        seen.clear()
        // With no message and no onError, the toast shows defaultErrorMessage.
        handle(failed(null), consume = false, onError = null)
        assertEquals(listOf("hook:E1", "toast:加载数据失败"), seen)
        seen.clear()
        // On success only onSuccess runs; it gets the null data, which records "success:null".
        handle(ApiResponse(true, "OK", null, null), consume = false, onError = null)
        assertEquals(listOf("success:null"), seen)
    }

    @Test fun badNetworkRetriesWithThePageReloadWhenTheStateHasNoRetry() {
        var retried = ""
        // It starts non-null, so the last assertion proves that rendering a LoadError actively set
        // it to null.
        var errorListener: View.OnClickListener? = View.OnClickListener { }
        // The fifth lambda records the listener handed to the load-error view. The sixth clicks
        // its listener straight away, standing in for a tap on the bad-network retry. The last is
        // the page reload.
        fun render(state: PageLceState) = NetworkRequestUiDelegate.renderPageState(
            state, {}, {}, {}, { _, l -> errorListener = l }, { it.onClick(null) }, { retried = "page" }
        )

        // A BadNetwork with no retry of its own falls back to the page reload.
        render(PageLceState.BadNetwork())
        assertEquals("page", retried)
        // A retry carried by the state takes precedence over the page reload.
        render(PageLceState.BadNetwork { retried = "state" })
        assertEquals("state", retried)
        render(PageLceState.LoadError("出错了"))
        assertNull("no retry button without a retry", errorListener)
    }

    @Test fun technicalOrForeignErrorTextsAreReplacedForTheUser() {
        val app = RuntimeEnvironment.getApplication()
        val lce = View.inflate(app, R.layout.layout_lce, null)
        val errorView = lce.findViewById<View>(R.id.loadErrorView)
        // The four child views of the inflated layout are passed in this order: loading, load
        // error, bad network, no content.
        val impl = DefaultLceImpl(lce.findViewById(R.id.loading), errorView, lce.findViewById(R.id.badNetworkView), lce.findViewById(R.id.noContentView))
        val text = errorView.findViewById<TextView>(R.id.loadErrorText)

        // A technical text is replaced by failed_load_data, and a null listener hides the refresh
        // button.
        impl.showLoadErrorView("timeout", null)
        assertEquals(app.getString(R.string.failed_load_data), text.text.toString())
        assertEquals(View.GONE, errorView.findViewById<View>(R.id.tvLoadErrorRefresh).visibility)
        // A message that names an exception class is replaced as well, even when other text
        // surrounds it.
        impl.showLoadErrorView("服务异常 NullPointerException", View.OnClickListener { })
        assertEquals(app.getString(R.string.failed_load_data), text.text.toString())
        // Plain user text is kept, and passing a listener shows the refresh button.
        impl.showLoadErrorView("课程已下架", View.OnClickListener { })
        assertEquals("课程已下架", text.text.toString())
        assertEquals(View.VISIBLE, errorView.findViewById<View>(R.id.tvLoadErrorRefresh).visibility)
    }

    @Test fun exceptionsBecomeFriendlyMessages() {
        // The cause is what counts here: an IOException that wraps an UnknownHostException maps to
        // the network message.
        assertEquals("网络异常，请检查网络后重试", IOException("wrapped", UnknownHostException("h")).toUserFriendlyMessage())
        // An exception class name inside the message gives the generic failure text, while a plain
        // message passes through unchanged.
        assertEquals("请求失败，请稍后重试", IllegalStateException("java.lang.NullPointerException at x").toUserFriendlyMessage())
        assertEquals("验证码错误", RuntimeException("验证码错误").toUserFriendlyMessage())
    }

    @Test fun aBackButtonAndSearchBoxShownFromCodeWork() {
        // The header is created in code with AppTheme applied through a ContextThemeWrapper,
        // rather than inflated from XML.
        val header = CustomHeaderView(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        val seen = mutableListOf<String>()
        header.setOnBackClickListener { seen += "back" }
        header.setOnSearchTextChangedListener { seen += "typed:$it" }
        header.setOnSearchClickListener { seen += "search:$it" }
        // The back button and search box are made visible only after the listeners are set, and
        // they must still dispatch to them.
        header.setBackButtonVisible(true)
        header.setSearchBoxVisible(true)

        val back = header.findViewById<ImageView>(R.id.btnBack)
        back.performClick()
        // setText fires the text-changed listener with the whole word, and the IME search action
        // then sends the current text.
        header.getSearchInput().setText("恐龙")
        header.getSearchInput().onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals(listOf("back", "typed:恐龙", "search:恐龙"), seen)
        assertNotNull("tinted like one shown from XML", back.colorFilter)
    }

    @Test fun tagsWaitingForAWidthFitOnceLaidOutAndNeverOverANewerText() {
        // A real activity is used so the tag views get attached and laid out.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        val tag = TagTextView.Tag("已回复", Color.GRAY, Color.BLACK)
        val content = "第一行反馈\n第二行反馈\n第三行反馈"
        // Both views start GONE with one line allowed, so neither has a width until it is shown.
        fun goneTagText() = TagTextView(activity).apply { maxLines = 1; visibility = View.GONE }
        val waiting = goneTagText()
        val replaced = goneTagText()
        activity.setContentView(FrameLayout(activity).apply {
            addView(waiting, MATCH_PARENT, WRAP_CONTENT)
            addView(replaced, MATCH_PARENT, WRAP_CONTENT)
        })
        // Settles the initial layout before any tagged text is set.
        looper.idle()

        waiting.setTextWithTags(content, listOf(tag), keepTagsVisibleOnEllipsize = true)
        replaced.setTextWithTags(content, listOf(tag), keepTagsVisibleOnEllipsize = true)
        // This newer plain text must win over the tag fit still pending from the previous call.
        replaced.setTextWithTags("新的反馈", emptyList())
        // While gone they wait without keeping the main thread busy.
        repeat(3) { looper.runOneTask() }
        // An idle looper after three tasks means the gone views are not reposting work in a loop.
        assertTrue("nothing left running", looper.isIdle)

        waiting.visibility = View.VISIBLE
        replaced.visibility = View.VISIBLE
        // Gives the looper 100 ms of time so layout and any pending fit can run.
        looper.idleFor(Duration.ofMillis(100))
        // The three-line content is cut to its first line plus "...", and the tag stays visible at
        // the end.
        assertEquals("第一行反馈... 已回复", waiting.text.toString())
        assertEquals("新的反馈", replaced.text.toString())
    }
}
