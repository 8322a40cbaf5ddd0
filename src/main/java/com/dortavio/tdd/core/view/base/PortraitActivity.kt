/*
 * Abstract base Activity that every portrait page builds on. onCreate locks the orientation, makes
 * the status bar transparent with dark icons, and installs the layout. It then pads the decor view
 * for system bars, registers a weak reference with ActivityCollector, and records a login-recovery
 * baseline. After that it binds the header and title bar and calls initView and initData, in that
 * order. A View passed to setContentView also gets an LCE overlay, and the ILce calls go to it.
 * onResume compares the stored "login_recovered_at" timestamp with the baseline and recreates the
 * page when the stored value is newer. LoadingPolicy picks either the LCE overlay (PAGE) or a
 * lazily created LoadingController (MODAL).
 */
package com.dortavio.tdd.core.view.base

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

import com.dortavio.tdd.core.base.LoadingHost
import com.dortavio.tdd.core.base.LoadingPolicy
import com.dortavio.tdd.core.ui.R
import com.dortavio.tdd.core.util.AndroidVersion
import com.dortavio.tdd.core.util.LoginUtils
import com.dortavio.tdd.core.util.SPUtils
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.core.util.showToast
import com.dortavio.tdd.core.util.transparentStatusBar
import com.dortavio.tdd.core.view.base.lce.DefaultLceImpl
import com.dortavio.tdd.core.view.base.lce.ILce
import com.dortavio.tdd.core.view.base.lce.PageLceState
import com.dortavio.tdd.core.view.custom.CustomHeaderView
import com.dortavio.tdd.core.view.custom.SimpleTitleBarView
import com.dortavio.tdd.core.view.dialog.LoadingController
import com.dortavio.tdd.model.common.ApiResponse

import java.lang.ref.WeakReference

/**
 * 竖屏基础 Activity
 */
abstract class PortraitActivity : AppCompatActivity(), ILce, BaseActivityInit, LoadingHost {

    companion object {
        private const val TAG = "PortraitActivity"
    }

    /**
     * These views come from layout_lce in setupViews and may be null. They are passed as found to
     * DefaultLceImpl.
     */
    private var loadingView: View? = null
    private var noContentView: View? = null
    private var badNetworkView: View? = null
    private var loadErrorView: View? = null
    /**
     * Null until setupViews runs, so the ILce overrides do nothing before the content view is set.
     */
    private var defaultLce: ILce? = null

    /**
     * The same reference object is added in onCreate and removed in onDestroy, so the collector
     * never holds a strong reference to the Activity.
     */
    private var weakRefActivity: WeakReference<Activity>? = null

    /**
     * Only a stored timestamp strictly greater than this value triggers recovery. For example,
     * with a baseline of 1000, a stored 1500 dispatches and raises the baseline to 1500.
     */
    private var lastObservedLoginRecoveredAt = 0L
    /**
     * Re-entrancy guard, true only while onLoginRecovered is running.
     */
    private var loginRecoveryDispatching = false
    private var modalLoadingController: LoadingController? = null

    /**
     * 自定义标题栏控件。
     * 页面若未声明标题栏，该值可能为空。
     */
    protected var simpleTitleBarView: SimpleTitleBarView? = null
        /**
         * Assigned only by setupCustomSimpleTitleBarView, so subclasses can read it but not
         * replace it.
         */
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the layout is set. A failure is logged and does not stop onCreate.
        enforcePortraitOrientation()
        // 设置状态栏透明
        if (!AndroidVersion.hasV()) {
            transparentStatusBar(this)
        } else {
            enableEdgeToEdge()
        }
        // Dark status bar icons suit the default light background from getBackgroundColor.
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true;
        // 设置布局
        setContentView(getLayoutView())
        //  设置背景颜色
        window.decorView.setBackgroundColor(getBackgroundColor())
        // The top inset is left at 0 so content draws under the transparent status bar. The left,
        // right and bottom insets become padding, and the insets are returned unconsumed.
        if (shouldApplySystemBarInsetsPadding()) {
            // 设置根布局padding
            ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { v, insets ->
                val sysBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // 顶部不留白，左右和底部保留系统栏安全区
                v.setPadding(sysBars.left, 0, sysBars.right, sysBars.bottom)
                insets
            }
        } else {
            // 当前页面显式关闭系统栏 padding 处理。
            ViewCompat.setOnApplyWindowInsetsListener(window.decorView, null)
            // 清除之前可能已应用的 insets padding。
            window.decorView.setPadding(0, 0, 0, 0)
        }
        weakRefActivity = WeakReference(this)
        // The !! is safe because the field was assigned on the previous line.
        ActivityCollector.add(weakRefActivity!!)
        // 记录当前登录恢复时间戳作为基线，防止 Activity 初始化时把历史事件误判成新事件。
        lastObservedLoginRecoveredAt = SPUtils.getLong("login_recovered_at", 0L)

        // Must run after the content view is set, because both setup steps look views up by id.
        setupCustomHeaderView()
        setupCustomSimpleTitleBarView()
        initView()
        initData()
    }

    /**
     * 强制竖屏，设置失败时只记录日志。
     */
    private fun enforcePortraitOrientation() {
        // Skips the assignment when the orientation already matches. Any exception from setting it
        // is caught by runCatching and logged as a warning.
        if (requestedOrientation == getScreenOrientation()) {
            return
        }
        runCatching {
            requestedOrientation = getScreenOrientation()
        }.onFailure {
            TddLogger.w(TAG, "enforcePortraitOrientation failed: ${it.message}")
        }
    }

    /**
     * 页面方向，横屏基类 [LandscapeActivity] 重写为横屏。
     */
    protected open fun getScreenOrientation(): Int = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

    override fun onResume() {
        super.onResume()
        // The check runs on every resume, so a recovery that happens while this page is in the
        // background is handled when it returns to the foreground.
        dispatchLoginRecoveredIfNeeded()
    }

    /**
     * 获取自定义状态栏的id标识
     * 子类可重写此方法来指定自己的状态栏id
     */
    protected open fun getCustomHeaderViewId(): Int {
        return R.id.customHeaderView
    }

    /**
     * 是否显示返回按钮
     * 子类可重写此方法来控制是否显示返回按钮
     */
    protected open fun showBackButton(): Boolean = false

    /**
     * 返回按钮点击事件
     * 子类可重写此方法来自定义返回按钮的行为
     * 默认行为：调用 finish()
     */
    protected open fun onBackClick() {
        finish()
    }

    private fun setupCustomHeaderView() {
        val headerView = findViewById<CustomHeaderView>(getCustomHeaderViewId())
        // Pages whose layout has no header with this id skip all header setup.
        headerView ?: return

        // 默认不显示返回按钮，除非子类明确要求显示
        if (showBackButton()) {
            headerView.setBackButtonVisible(true)
            headerView.setBackButtonColor(getBackButtonColor())
        }

        // 设置返回按钮点击事件
        headerView.setOnBackClickListener {
            onBackClick()
        }

        // 设置标题相关设置
        getHeaderTitle()?.let {
            headerView.setHeaderTitle(it)
            headerView.setHeaderTitleColor(getHeaderTitleColor())
        }

        getHeaderCenterTitle()?.let {
            headerView.setCenterTitle(it)
            headerView.setCenterTitleColor(getHeaderCenterTitleColor())
        }
    }

    /**
     * 获取自定义标题栏的 id。
     * 子类可重写该方法指定页面实际采用的标题栏节点。
     */
    protected open fun getSimpleTitleBarViewId(): Int {
        return R.id.simpleTitleBarView
    }

    /**
     * 初始化标题栏。
     * 绑定模板内统一返回事件，并在存在标题栏时注入标题文案。
     */
    private fun setupCustomSimpleTitleBarView() {
        simpleTitleBarView = resolveSimpleTitleBarView()
        val titleBarView = simpleTitleBarView ?: return
        getSimpleTitle()?.let { titleBarView.setTitle(it) }
        titleBarView.setOnBackClickListener { onBackClick() }
    }

    /**
     * 解析页面当前生效的标题栏节点。
     * 优先使用默认 id；若页面未使用默认 id，则尝试兼容 simpleTitleBar/titleBar 两个约定 id。
     */
    private fun resolveSimpleTitleBarView(): SimpleTitleBarView? {
        // Resolution order: the id from getSimpleTitleBarViewId, then "simpleTitleBar", then
        // "titleBar". A view is accepted only if it is a SimpleTitleBarView.
        val defaultTitleBarView = findViewById<View>(getSimpleTitleBarViewId())
        if (defaultTitleBarView is SimpleTitleBarView) {
            return defaultTitleBarView
        }
        val fallbackIdNames = arrayOf("simpleTitleBar", "titleBar")
        fallbackIdNames.forEach { idName ->
            @SuppressLint("DiscouragedApi")
            val resolvedId = resources.getIdentifier(idName, "id", packageName)
            // getIdentifier returns 0 when the package defines no id with that name.
            if (resolvedId == 0) {
                return@forEach
            }
            val candidate = findViewById<View>(resolvedId)
            if (candidate is SimpleTitleBarView) {
                return candidate
            }
        }
        return null
    }

    /**
     * 标题栏标题文案。
     * 子类可重写此方法来指定页面标题
     */
    protected open fun getSimpleTitle(): String? = null

    /**
     * 便捷方法：动态更新标题栏标题
     * 可在页面业务逻辑中调用此方法来修改标题
     */
    protected fun updateSimpleTitle(title: String) {
        // Does nothing when the page has no title bar.
        simpleTitleBarView?.setTitle(title)
    }

    /**
     * 获取页面顶部范围的LCE外框偏移高度（单位 dp）。
     * 子类可按页面顶部结构重写该值，用于让 LCE 从对应 View 底部开始显示，
     * 避免 loading/error/noData 遮挡顶部业务区域（如搜索框）。
     */
    protected open fun getLceTopMarginDp(): Float = 88f

    /**
     * Empty by default. renderPageState also uses it as the retry action.
     */
    override fun initData() {}

    override fun setContentView(view: View?) {
        super.setContentView(view)
        // Each View-based setContentView rebuilds the LCE overlay and replaces defaultLce.
        setupViews()
    }

    /**
     * 在setContent添加LCE布局
     */
    protected open fun setupViews() {
        // Inflated without a parent, so the layout params below decide its size.
        val lceView = View.inflate(this, R.layout.layout_lce, null)
        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        // LCE 布局按顶部偏移下移，避免遮挡顶部区域。
        layoutParams.setMargins(0, dpToPx(getLceTopMarginDp()), 0, 0);
        addContentView(lceView, layoutParams)

        loadingView = lceView.findViewById(R.id.loading)
        noContentView = lceView.findViewById(R.id.noContentView)
        badNetworkView = lceView.findViewById(R.id.badNetworkView)
        loadErrorView = lceView.findViewById(R.id.loadErrorView)
        // noContentView is not checked here. All four views reach DefaultLceImpl even if null.
        if (loadingView == null) {
            TddLogger.e(TAG, "loadingView is null")
        }
        if (badNetworkView == null) {
            TddLogger.e(TAG, "badNetworkView is null")
        }
        if (loadErrorView == null) {
            TddLogger.e(TAG, "loadErrorView is null")
        }
        defaultLce = DefaultLceImpl(loadingView, loadErrorView, badNetworkView, noContentView)
        // Resets the new LCE to its finished state before the page loads any data.
        loadFinished()
    }

    /**
     * 统一处理接口响应：成功走 onSuccess 回调，
     * 失败交由 NetworkRequestUiDelegate 处理（业务错误先回调 onApiBusinessError，
     * 默认提示文案为 R.string.failed_load_data）。
     */
    fun <T> handleApiResponse(
        response: ApiResponse<T>,
        onSuccess: (T?) -> Unit,
        onError: ((String?) -> Unit)? = null
    ) {
        // The error hook and the default message are taken from this Activity. A subclass can
        // override onApiBusinessError, which returns false by default.
        NetworkRequestUiDelegate.handleApiResponse(
            response = response,
            onSuccess = onSuccess,
            onError = onError,
            onApiBusinessError = ::onApiBusinessError,
            defaultErrorMessage = getString(R.string.failed_load_data),
            showToast = { message -> showToast(message) }
        )
    }

    /**
     * 是否在“登录已恢复”时自动重建当前可见 Activity。
     * 默认策略：只要检测到新的登录恢复时间戳，就直接重建。
     */
    protected open fun shouldAutoReloadOnLoginRecovered(): Boolean = true

    /**
     * 登录恢复后的统一处理钩子。
     */
    protected open fun onLoginRecovered(loginRecoveredAt: Long) {
        TddLogger.d(
            TAG,
            "[LoginRecovery] auto recreate activity=${javaClass.simpleName}, recoveredAt=$loginRecoveredAt"
        )
        // Recreating a finishing or destroyed Activity is skipped. The log line is still written.
        if (!isFinishing && !isDestroyed) {
            recreate()
        }
    }

    /**
     * 检测登录恢复事件并在每次 onResume 触发一次（按时间戳去重）。
     */
    private fun dispatchLoginRecoveredIfNeeded() {
        // Guards in order: the subclass opt-out, a dispatch already running, and a closing
        // Activity.
        if (!shouldAutoReloadOnLoginRecovered()) return
        if (loginRecoveryDispatching) return
        if (isFinishing || isDestroyed) return

        val currentLoggedIn = LoginUtils.isLoggedIn()
        // Recovery is acted on only while a login exists.
        if (!currentLoggedIn) return

        val recoveredAt = SPUtils.getLong("login_recovered_at", 0L)

        when {
            // 0 is both the default and the "never recorded" value, so it never triggers.
            recoveredAt <= 0L -> {
                return
            }
            recoveredAt <= lastObservedLoginRecoveredAt -> {
                return
            }
        }

        // The baseline moves before dispatch. A throwing or re-entrant handler therefore cannot
        // fire twice for the same timestamp; with a stored 1500, the next resume returns at the
        // second check.
        lastObservedLoginRecoveredAt = recoveredAt
        loginRecoveryDispatching = true
        try {
            onLoginRecovered(recoveredAt)
        } catch (e: Exception) {
            // Exceptions are logged, not rethrown, so onResume finishes normally. The finally
            // block always clears the guard.
            TddLogger.e(TAG, "[LoginRecovery] dispatch failed: ${e.message}", e)
        } finally {
            loginRecoveryDispatching = false
        }
    }

    /**
     * These five ILce methods forward to defaultLce and do nothing while it is null.
     */
    override fun startLoading() {
        defaultLce?.startLoading()
    }

    override fun loadFinished() {
        defaultLce?.loadFinished()
    }

    override fun showLoadErrorView(tip: String, listener: View.OnClickListener?) {
        defaultLce?.showLoadErrorView(tip, listener)
    }

    override fun showBadNetworkView(listener: View.OnClickListener) {
        defaultLce?.showBadNetworkView(listener)
    }

    override fun showNoContentView(tip: String) {
        defaultLce?.showNoContentView(tip)
    }

    /**
     * 把 [PageLceState] 映射到 LCE 展示能力。
     * 默认 Error 时使用 [initData] 作为重试动作。
     */
    protected open fun renderPageState(state: PageLceState) {
        // Each LCE action is passed as a lambda, so subclass overrides of the ILce methods are
        // used. Retry falls back to initData.
        NetworkRequestUiDelegate.renderPageState(
            state = state,
            startLoading = { startLoading() },
            loadFinished = { loadFinished() },
            showNoContent = { tip -> showNoContentView(tip) },
            showLoadError = { tip, listener -> showLoadErrorView(tip, listener) },
            showBadNetwork = { listener -> showBadNetworkView(listener) },
            fallbackRetry = { initData() }
        )
    }

    /**
     * 页面级 loading 入口
     * 子类可按需重写，默认复用统一 LCE 加载态。
     */
    protected open fun showPageLoading() {
        startLoading()
    }

    /**
     * 隐藏页面级 loading。
     * 与 [showPageLoading] 配套，便于 Activity 独立管理页面态结束动作。
     */
    protected open fun hidePageLoading() {
        loadFinished()
    }

    /**
     * 模态 loading 入口。
     * 由 LoadingController 展示，业务在完成后手动关闭。
     */
    protected open fun showModalLoading(message: String = "") {
        // The controller is created on first use and shows the message, which defaults to an empty
        // string.
        ensureModalLoadingController().show(message)
    }

    /**
     * 隐藏模态 loading。
     */
    protected open fun hideModalLoading() {
        modalLoadingController?.hide()
    }

    /**
     * Policies other than PAGE and MODAL are ignored.
     */
    override fun showLoading(policy: LoadingPolicy, message: String) {
        when (policy) {
            LoadingPolicy.PAGE -> showPageLoading()
            LoadingPolicy.MODAL -> showModalLoading(message)
            else -> Unit
        }
    }

    override fun hideLoading(policy: LoadingPolicy) {
        when (policy) {
            LoadingPolicy.PAGE -> hidePageLoading()
            LoadingPolicy.MODAL -> hideModalLoading()
            else -> Unit
        }
    }

    private fun ensureModalLoadingController(): LoadingController {
        // Lazily created on supportFragmentManager and cached until onDestroy.
        return modalLoadingController ?: LoadingController(supportFragmentManager).also {
            modalLoadingController = it
        }
    }

    /**
     * Business-error hook for handleApiResponse. The default returns false.
     */
    protected open fun onApiBusinessError(code: String?, message: String?): Boolean = false

    /**
     * When overridden to false, onCreate removes the insets listener and zeroes the padding.
     */
    protected open fun shouldApplySystemBarInsetsPadding(): Boolean = true

    private fun dpToPx(dp: Float): Int {
        // Adding 0.5 before truncation rounds to the nearest pixel for positive values.
        return (dp * resources.displayMetrics.density + 0.5f).toInt()
    }

    override fun onDestroy() {
        // The modal controller is cleared and dropped before super.onDestroy. The collector entry
        // is removed afterwards.
        modalLoadingController?.clear()
        modalLoadingController = null
        super.onDestroy()
        weakRefActivity?.let { ActivityCollector.remove(it) }
    }

    protected open fun getBackButtonColor(): Int = Color.WHITE

    /**
     * The literal has its alpha byte set, so it exceeds Int range as a Long and needs toInt() to
     * become an ARGB int.
     */
    protected open fun getBackgroundColor(): Int = 0xFFF6F6F6.toInt()

    protected open fun getHeaderTitle(): String? = null

    protected open fun getHeaderTitleColor(): Int = Color.WHITE

    protected open fun getHeaderCenterTitle(): String? = null

    protected open fun getHeaderCenterTitleColor(): Int = Color.WHITE
}
