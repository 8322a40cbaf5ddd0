/*
 * Drives a three-tab bottom bar in which home and my switch fragments through the base class and
 * kids starts KidsHomeActivity. Kids and my sit behind a login gate. A logged-in user goes
 * straight through; otherwise a one-tap verification is tried if pre-verification succeeded. The
 * phone login screen opens when pre-verification is unavailable or the one-tap login fails. After
 * a one-tap login succeeds, the home fragment is refreshed before the gated action runs. The
 * overridden fragmentManger records the page index and marks the matching tab view selected.
 */
package com.dortavio.tdd.app.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.dortavio.tdd.account.ui.activity.PhoneLoginActivity
import com.dortavio.tdd.app.R
import com.dortavio.tdd.app.databinding.LayoutHomeBottomTabBinding
import com.dortavio.tdd.core.auth.MobUtils
import com.dortavio.tdd.core.util.LoginUtils
import com.dortavio.tdd.core.util.PreVerifyManager
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.core.util.ToastUtils
import com.dortavio.tdd.kids.ui.activity.KidsHomeActivity

class HomeBottomTabWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseHomeBottomTabWidget(context, attrs, defStyleAttr), View.OnClickListener {

    companion object {
        private const val TAG = "HomeBottomTabWidget"
    }

    private var binding: LayoutHomeBottomTabBinding? = null

    /**
     * Order matters: index 0 is home, 1 is kids and 2 is my, and fragmentManger maps positions
     * onto these indexes.
     */
    private var textViews = ArrayList<View>()

    /**
     * Mirrors the position last passed to fragmentManger and is used to ignore repeat taps on my.
     */
    private var currentPageIndex: Int = 0

    init {
        binding = LayoutHomeBottomTabBinding.inflate(LayoutInflater.from(context), this, true)
        binding?.apply {
            textViews =
                arrayListOf(
                    llHomeATHome,
                    llHomeATKids,
                    llHomeATMy
                )

            // The widget itself handles clicks for all three tabs in onClick.
            textViews.forEach { view ->
                view.setOnClickListener(this@HomeBottomTabWidget)
            }
        }
    }

    override fun destroy() {
        super.destroy()

        if (textViews.isNotEmpty()) {
            textViews.clear()
        }
        // After this, binding-based calls such as setRedDotVisible do nothing.
        binding = null
    }

    /**
     * 设置底部Tab红点显示状态。
     */
    fun setRedDotVisible(show: Boolean) {
        binding?.vRedDot?.isVisible = show
    }

    override fun onClick(v: View) {

        when (v.id) {
            // Home needs no login and has no repeat-tap check.
            R.id.llHomeATHome -> {
                fragmentManger(0)
            }
            R.id.llHomeATKids -> {
                // Kids opens an activity rather than a fragment, so the selected tab and page
                // index stay unchanged.
                handleLoginGate {
                    KidsHomeActivity.actionStart(context)
                }
            }
            R.id.llHomeATMy -> {
                // A repeat tap on the selected my tab returns before any login check.
                if (currentPageIndex == 1) {
                    TddLogger.d(TAG, "当前已在'我的'页面，忽略重复点击")
                    return
                }
                handleLoginGate {
                    fragmentManger(1)
                }
            }
        }
    }

    /**
     * 登录拦截逻辑：已登录直接执行，未登录则走预秒验/跳转一键登录
     */
    private fun handleLoginGate(onLoginSuccess: () -> Unit) {
        if (LoginUtils.isLoggedIn()) {
            onLoginSuccess()
            return
        }
        if (PreVerifyManager.isPreVerifySuccess()) {
            performQuickVerify(onLoginSuccess)
        } else {
            TddLogger.d(TAG, "预秒验不可用，直接跳转手机号登录")
            PhoneLoginActivity.actionStart(context)
        }
    }

    /**
     * 触发一键登录
     */
    private fun performQuickVerify(onLoginSuccess: () -> Unit) {
        // The gated action runs only on success. A user cancel does nothing, and any other failure
        // falls back to phone login.
        MobUtils.doVerify { success, loginData, errorMsg ->
            if (success && loginData != null) {
                TddLogger.d(TAG, "一键登录成功")
                TddLogger.d(TAG, "userId: ${loginData.userId}")
                ToastUtils.show("登录成功")
                // Home is refreshed before onLoginSuccess runs. Pending transactions are executed
                // so a just-added home fragment passes its view check.
                forceRefreshHomeAfterLogin(true)
                onLoginSuccess()
            } else if (isQuickVerifyCanceled(errorMsg)) {
                TddLogger.d(TAG, "一键登录已取消，不跳转手机号登录")
            } else {
                TddLogger.e(TAG, "一键登录失败: $errorMsg")
                PhoneLoginActivity.actionStart(context)
            }
        }
    }

    /**
     * 判断一键登录是否被用户取消；取消时不应继续跳转手机号登录页。
     */
    private fun isQuickVerifyCanceled(errorMsg: String?): Boolean {
        // A null or blank message is never a cancel; any other message containing the cancel
        // phrase is.
        return !errorMsg.isNullOrBlank() && errorMsg.contains("用户取消登录")
    }

    /**
     * Fragment管理类切换页面
     */
    override fun fragmentManger(position: Int) {
        super.fragmentManger(position)
        currentPageIndex = position
        val size = textViews.size
        for (i in 0 until size) {
            // Position 1 selects view index 2 and skips kids at index 1, which is never selected.
            // For example, position 1 gives false, false, true.
            val isSelected = if (i == 0) {
                position == 0
            } else {
                // “我的”Tab 在 position==1 时选中
                i == 2 && position == 1
            }
            val textView = textViews[i]
            // Only TextView or FrameLayout tab views get the selected state; views of other types
            // are left unchanged.
            when (textView) {
                is TextView -> textView.isSelected = isSelected
                is FrameLayout -> textView.isSelected = isSelected
            }
        }
    }

}
