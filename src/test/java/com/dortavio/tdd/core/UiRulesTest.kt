/*
 * Checks under Robolectric how results become what the user sees.
 * `NetworkRequestUiDelegate.handleApiResponse` sends a response to success, a business hook,
 * `onError` or a toast. `renderPageState` chooses which retry to wire for a bad-network page.
 * `DefaultLceImpl` replaces unsuitable error texts with the default string and hides the refresh
 * control when there is no listener. `toUserFriendlyMessage` maps exceptions to fixed messages.
 * Each test drives one of these directly, with lambdas or inflated views, instead of a running
 * screen.
 */
package com.dortavio.tdd.core

import android.view.View
import android.widget.TextView
import com.dortavio.tdd.core.base.toUserFriendlyMessage
import com.dortavio.tdd.core.ui.R
import com.dortavio.tdd.core.view.base.NetworkRequestUiDelegate
import com.dortavio.tdd.core.view.base.lce.DefaultLceImpl
import com.dortavio.tdd.core.view.base.lce.PageLceState
import com.dortavio.tdd.model.common.ApiResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.IOException
import java.net.UnknownHostException

/** How responses, failures and page states reach the user (toasts, error texts, retry). */
@RunWith(RobolectricTestRunner::class)
class UiRulesTest {

    /**
     * Builds a failed response with code E1 and no data. The message may be null, which tests the
     * fallback to the default text.
     */
    private fun failed(message: String?) = ApiResponse<String?>(false, "E1", message, null)

    @Test fun aFailedResponseGoesToTheBusinessHookThenOnErrorElseAToast() {
        val seen = mutableListOf<String>()
        // Every callback appends to `seen`, so each assertion checks both which callbacks ran and
        // their order. `consume` is what the business hook returns.
        fun handle(response: ApiResponse<String?>, consume: Boolean, onError: ((String?) -> Unit)?) =
            NetworkRequestUiDelegate.handleApiResponse(
                response = response,
                onSuccess = { seen += "success:$it" },
                onError = onError,
                onApiBusinessError = { code, _ -> seen += "hook:$code"; consume },
                defaultErrorMessage = "加载数据失败",
                showToast = { seen += "toast:$it" }
            )

        // When the hook returns true the response counts as handled, so neither `onError` nor a
        // toast follows it.
        handle(failed("余额不足"), consume = true, onError = { seen += "error:$it" })
        assertEquals(listOf("hook:E1"), seen)
        seen.clear()
        handle(failed("余额不足"), consume = false, onError = { seen += "error:$it" })
        assertEquals(listOf("hook:E1", "error:余额不足"), seen)
        seen.clear()
        // With no `onError` and a null message, the toast falls back to `defaultErrorMessage`.
        handle(failed(null), consume = false, onError = null)
        assertEquals(listOf("hook:E1", "toast:加载数据失败"), seen)
        seen.clear()
        // A successful response never reaches the hook and hands its null data straight to
        // `onSuccess`.
        handle(ApiResponse(true, "OK", null, null), consume = false, onError = null)
        assertEquals(listOf("success:null"), seen)
    }

    @Test fun badNetworkRetriesWithThePageReloadWhenTheStateHasNoRetry() {
        var retried = ""
        // Starts non-null so that the final `assertNull` proves the load-error render really
        // cleared it.
        var errorListener: View.OnClickListener? = View.OnClickListener { }
        // The lambdas are positional. The fifth captures the error view's listener, the sixth
        // clicks the bad-network listener at once, and the last is the page reload.
        fun render(state: PageLceState) = NetworkRequestUiDelegate.renderPageState(
            state, {}, {}, {}, { _, l -> errorListener = l }, { it.onClick(null) }, { retried = "page" }
        )

        render(PageLceState.BadNetwork())
        assertEquals("page", retried)
        // A retry carried by the state takes precedence over the page reload.
        render(PageLceState.BadNetwork { retried = "state" })
        assertEquals("state", retried)
        // A load error built without a retry must pass a null listener to the error view.
        render(PageLceState.LoadError("出错了"))
        assertNull("no retry button without a retry", errorListener)
    }

    @Test fun technicalOrForeignErrorTextsAreReplacedForTheUser() {
        val app = RuntimeEnvironment.getApplication()
        val lce = View.inflate(app, R.layout.layout_lce, null)
        val errorView = lce.findViewById<View>(R.id.loadErrorView)
        val impl = DefaultLceImpl(lce.findViewById(R.id.loading), errorView, lce.findViewById(R.id.badNetworkView), lce.findViewById(R.id.noContentView))
        val text = errorView.findViewById<TextView>(R.id.loadErrorText)

        // A technical text such as timeout is replaced by the default string. A null listener
        // hides the refresh control.
        impl.showLoadErrorView("timeout", null)
        assertEquals(app.getString(R.string.failed_load_data), text.text.toString())
        assertEquals(View.GONE, errorView.findViewById<View>(R.id.tvLoadErrorRefresh).visibility)
        // Text naming a Java exception is also treated as technical, even when a listener is
        // given.
        impl.showLoadErrorView("服务异常 NullPointerException", View.OnClickListener { })
        assertEquals(app.getString(R.string.failed_load_data), text.text.toString())
        // A plain business message is shown unchanged, and with a listener the refresh control
        // becomes visible.
        impl.showLoadErrorView("课程已下架", View.OnClickListener { })
        assertEquals("课程已下架", text.text.toString())
        assertEquals(View.VISIBLE, errorView.findViewById<View>(R.id.tvLoadErrorRefresh).visibility)
    }

    @Test fun exceptionsBecomeFriendlyMessages() {
        // An `IOException` whose cause is an `UnknownHostException` still yields the network
        // message.
        assertEquals("网络异常，请检查网络后重试", IOException("wrapped", UnknownHostException("h")).toUserFriendlyMessage())
        // A message naming a Java exception is replaced by the generic failure text. A plain
        // message, as in the next line, passes through unchanged.
        assertEquals("请求失败，请稍后重试", IllegalStateException("java.lang.NullPointerException at x").toUserFriendlyMessage())
        assertEquals("验证码错误", RuntimeException("验证码错误").toUserFriendlyMessage())
    }
}
