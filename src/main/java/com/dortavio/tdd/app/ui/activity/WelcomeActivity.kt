/*
 * Shows a full-screen start image from a local cache and runs a one-second countdown. It leaves
 * for MainActivity when the countdown ends, when the skip label is tapped, or when the image is
 * tapped. If there is no cache, it leaves at once. The hasJumped flag is shared by the countdown
 * coroutine, jump and handleWelcomeClick, so only the first of these exits starts MainActivity and
 * finishes. Pressing back closes the page only when two presses come within two seconds.
 */
package com.dortavio.tdd.app.ui.activity

import android.graphics.Color
import android.view.KeyEvent
import android.view.View
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import com.dortavio.tdd.app.R
import com.dortavio.tdd.app.databinding.ActivityWelcomeBinding
import com.dortavio.tdd.core.util.ImageLoader
import com.dortavio.tdd.core.util.StartScreenCacheUtils
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.core.util.showToast
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 启动页
 *
 * 功能：显示启动图 → 倒计时跳过 → 进入主页 / 点击跳转
 */
@AndroidEntryPoint
class WelcomeActivity : Hilt_WelcomeActivity(), View.OnClickListener {

    private lateinit var binding: ActivityWelcomeBinding

    /**
     * Copied from the cache's allowManualSkip in startCountdown. While it is false, onClick
     * ignores taps on the skip label.
     */
    private var canManualSkip: Boolean = false

    private var countdownJob: Job? = null

    private var exitTime: Long = 0

    /**
     * Set once by whichever of jump or handleWelcomeClick runs first. The countdown loop also
     * checks it, so a later timer expiry or tap does nothing.
     */
    private var hasJumped: Boolean = false

    private var welcomeLinkType: String = ""

    private var welcomeSkipLink: String = ""

    override fun getLayoutView(): View {
        binding = ActivityWelcomeBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * 启动图全屏显示，不额外为系统栏留出内边距
     */
    override fun shouldApplySystemBarInsetsPadding(): Boolean = false

    override fun initView() {
        // Welcome 页沉浸显示，隐藏底部导航栏
        hideSystemBarsForWelcome()

        binding.tvSkip.setOnClickListener(this)
        binding.ivWelcomeBg.setOnClickListener(this)

        // 离线优先：直接从本地缓存渲染启动图
        renderWelcomeFromCache()
    }

    /**
     * 从前台恢复时重新隐藏系统栏
     */
    override fun onResume() {
        super.onResume()
        hideSystemBarsForWelcome()
    }

    /**
     * Regaining window focus hides the navigation bar again. This is needed because the swipe
     * behaviour set below lets it reappear for a while.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            hideSystemBarsForWelcome()
        }
    }

    /**
     * Welcome页沉浸隐藏系统栏（Window级别）：
     * - 隐藏底部虚拟导航栏
     * - 状态栏保持显示
     * - 关闭 decorFitsSystemWindows，让启动图延伸穿透（不受安全区影响）
     */
    private fun hideSystemBarsForWelcome() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.hide(WindowInsetsCompat.Type.navigationBars())
        controller.show(WindowInsetsCompat.Type.statusBars())
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    /**
     * 从本地缓存渲染启动图，无网络请求，页面可立即显示。
     * 缓存不可用时直接进入主页面。
     */
    private fun renderWelcomeFromCache() {
        val cache = StartScreenCacheUtils.getWelcomeScreenCacheOrNull()
        if (cache == null) {
            TddLogger.d(TAG, "[Welcome] 本地缓存不可用，直接跳转主页面")
            jump()
            return
        }

        welcomeLinkType = cache.linkType
        welcomeSkipLink = cache.skipLink

        ImageLoader.loadCenterCropStable(
            binding.ivWelcomeBg,
            cache.startScreenImage,
            R.drawable.img_welcome,
            R.drawable.img_welcome
        )
        startCountdown(cache.countdownSeconds, cache.allowManualSkip)
    }

    /**
     * 每秒递减倒计时并刷新跳过按钮文案，结束后进入主页面
     */
    private fun startCountdown(totalSeconds: Int, allowSkip: Boolean) {
        // Cancels any earlier countdown so that two loops never update the label or race to jump.
        countdownJob?.cancel()
        canManualSkip = allowSkip
        binding.tvSkip.visibility = if (allowSkip) View.VISIBLE else View.GONE
        var remainSeconds = totalSeconds
        if (allowSkip) {
            binding.tvSkip.text = getString(R.string.welcome_skip_countdown, remainSeconds)
        }
        // For example, with totalSeconds 3 the label shows 3, then 2 after one second and 1 after
        // two seconds. After three seconds remainSeconds is 0, so the label is not updated and
        // jump runs. A value of 0 or less skips the loop and jumps right away.
        countdownJob = lifecycleScope.launch {
            while (remainSeconds > 0 && !hasJumped) {
                delay(1000)
                remainSeconds--
                if (remainSeconds > 0 && allowSkip) {
                    binding.tvSkip.text = getString(R.string.welcome_skip_countdown, remainSeconds)
                }
            }
            if (!hasJumped) {
                jump()
            }
        }
    }

    /**
     * Repeated calls are no-ops. The countdown is cancelled before MainActivity starts, so the
     * coroutine cannot fire a second navigation.
     */
    private fun jump() {
        if (hasJumped) {
            return
        }
        hasJumped = true
        countdownJob?.cancel()
        MainActivity.actionStart(this, true)
        finish()
    }

    /**
     * 点击启动图：把 linkType / skipLink 交给 MainActivity 处理路由
     */
    private fun handleWelcomeClick() {
        // Uses the same guard as jump, so tapping the image after a skip or after the countdown
        // ends is ignored. The stored link values are handed to MainActivity unchanged.
        if (hasJumped) {
            return
        }
        hasJumped = true
        countdownJob?.cancel()
        TddLogger.d(TAG, "[Welcome] 点击开屏，交给Main处理路由: linkType=$welcomeLinkType, skipLink=$welcomeSkipLink")
        MainActivity.actionStartFromWelcome(this, welcomeLinkType, welcomeSkipLink, true)
        finish()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivWelcomeBg -> handleWelcomeClick()
            R.id.tvSkip -> {
                if (canManualSkip) {
                    jump()
                }
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit()
            // super is not called for back, so the key never closes the page by itself; exit
            // decides.
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 启动页退出确认：避免误触直接关闭；先提示再退出
     */
    private fun exit() {
        // With exitTime starting at 0, the first press shows the toast and records the time. A
        // second press 1500 ms later finishes the page. A press 2500 ms later shows the toast
        // again.
        if (System.currentTimeMillis() - exitTime > 2000) {
            showToast(R.string.exit_program)
            exitTime = System.currentTimeMillis()
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        countdownJob?.cancel()
    }

    companion object {
        private const val TAG = "WelcomePortraitActivity"
    }
}
