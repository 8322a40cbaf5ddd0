/*
 * Drives a product detail WebView that sits inside an outer ScrollView. It loads the detail URL
 * and blocks the WebView's own scrolling. It then grows the WebView's layout height in timed
 * rounds, so the outer ScrollView scrolls the whole page. setup() installs the focus, touch and
 * client handlers before any load; loadUrl first resets per-load state through
 * prepareWebDetailReload, and each processed onPageFinished then starts the height rounds plus
 * injected scripts for lazy images and inline video. Touch handling locks a direction on the first
 * move past touch slop and toggles ScrollView interception, and a horizontal drag freezes the
 * rounds. Image-scan results and repeat page finishes can unfreeze and restart the rounds, and all
 * timers are posted on the WebView and gated by the shared frozen and interacting flags.
 */
package com.dortavio.tdd.mall.ui.activity

import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.mall.databinding.ActivityCompareDetailBinding

import org.json.JSONObject
import kotlin.math.abs

/**
 * Holds the hosting activity, used for resources and starting intents, and its binding, which must
 * expose webViewDetail and scrollView; every method here touches those two views and is meant to
 * run on the main thread.
 */
class CompareDetailWebController(
    private val activity: CompareDetailActivity,
    private val binding: ActivityCompareDetailBinding
) {
    /**
     * Each sync round is posted from the end of the previous run, so the delays add up: rounds
     * fire about 300 ms, 1.2 s, 3 s, 6 s, 11 s, 19 s, 31 s and 49 s after scheduling. Four
     * unchanged rounds in a row end the chain early.
     */
    companion object {
        private const val TAG = "CompareDetailWebController"

        // 详情 WebView 初始高度，单位 dp
        private const val DETAIL_WEB_INITIAL_HEIGHT_DP = 800

        // 触摸后延迟恢复 ScrollView 拦截触摸事件
        private const val TOUCH_RECOVER_DELAY_MS = 800L

        // 滑动方向识别：未判断
        private const val TOUCH_DIRECTION_NONE = 0

        // 滑动方向识别：水平滑动
        private const val TOUCH_DIRECTION_HORIZONTAL = 1

        // 滑动方向识别：垂直滑动，交回 ScrollView 做详情页纵向滚动
        private const val TOUCH_DIRECTION_VERTICAL = 2

        // 高度同步各轮的延迟，用于覆盖图片、视频、懒加载等延迟撑开内容
        private val WEB_HEIGHT_SYNC_DELAYS = longArrayOf(300L, 900L, 1800L, 3000L, 5000L, 8000L, 12000L, 18000L)

        // 连续 4 轮无高度变化后，认为详情页已经稳定，停止继续撑高
        private const val DETAIL_HEIGHT_NO_CHANGE_FREEZE_ROUNDS = 4

        // 图片加载脚本延迟（毫秒）- 第二次尝试
        private const val IMAGE_PRELOAD_SCRIPT_DELAY_MS = 1000L

        // 图片加载检查延迟（毫秒）- 第三次尝试
        private const val IMAGE_LOAD_CHECK_DELAY_MS = 2000L

        // Inline 视频脚本延迟（毫秒）
        private const val INLINE_VIDEO_SCRIPT_DELAY_MS = 600L

        // pageFinished 防抖窗口，避免同一 URL 短时间重复触发
        private const val DUPLICATE_PAGE_FINISHED_GUARD_MS = 800L
    }

    // 记录当前详情地址，用于避免重复加载
    private var currentDetailUrl: String? = null

    // 记录详情 WebView 最近一次已应用的高度，用于判断是否还需要继续撑开
    private var lastDetailWebHeight = 0

    // 当前高度同步轮次索引，对应 WEB_HEIGHT_SYNC_DELAYS
    private var detailHeightSyncRound = 0

    // 当前已调度但尚未执行的高度同步任务
    private var detailHeightSyncTask: Runnable? = null

    // 详情 WebView 高度是否已冻结，冻结后不再继续撑开和调度高度同步
    private var isDetailHeightSyncFrozen = false

    // 高度连续未变化轮次，用于判断延迟渲染是否已经稳定
    private var detailHeightNoChangeRounds = 0

    // 当前是否正在与详情 WebView 内容交互，交互期间跳过高度同步
    private var isInteractingWithDetailWeb = false

    // 详情区触摸事件的方向锁
    private var touchDirection = TOUCH_DIRECTION_NONE

    // ACTION_DOWN 时记录的 x 坐标，用于计算横向滑动距离
    private var touchDownX = 0f

    // ACTION_DOWN 时记录的 y 坐标，用于计算纵向滑动距离
    private var touchDownY = 0f

    // 触摸恢复任务，超时后取消 requestDisallowInterceptTouchEvent
    private var touchRecoverTask: Runnable? = null

    // 上一次 pageFinished 的页面地址，用于识别重复回调
    private var lastPageFinishedUrl: String? = null

    // 上一次 pageFinished 的时间戳（毫秒），用于做短时间防抖
    private var lastPageFinishedAtMs = 0L

    // ===================== 对外入口 =====================

    /**
     * 完成 WebView 基础配置
     */
    fun setup() {
        // Must run once before loadUrl, so that onPageFinished reaches handlePageFinished. Each
        // call installs fresh listeners and a fresh client that replace the ones set before.
        disableWebViewFocus()
        setupWebViewTouchListener()
        setupWebViewClient()
    }

    /**
     * 恢复详情 WebView 运行状态
     */
    fun onResume() {
        // Only forwards the lifecycle call; pending sync and touch-recover posts are left as they
        // are.
        binding.webViewDetail.onResume()
    }

    /**
     * 暂停详情 WebView 运行状态
     */
    fun onPause() {
        // Height sync and touch-recover tasks already posted on the WebView are not cancelled
        // here.
        binding.webViewDetail.onPause()
    }

    /**
     * 加载详情地址；相同地址默认跳过，forceReload = true 时强制重新加载
     */
    fun loadUrl(detailUrl: String?, forceReload: Boolean = false) {
        val targetUrl = detailUrl?.trim().orEmpty()

        // currentDetailUrl starts as null, so even a first call with an empty string is not
        // skipped, while a second identical call without forceReload returns here.
        if (!forceReload && currentDetailUrl == targetUrl) {
            return
        }

        // The previous URL is kept before it is overwritten, because it decides below whether the
        // page must be cleared first.
        val oldUrl = currentDetailUrl
        currentDetailUrl = targetUrl

        // Reset happens before any load starts, so the old page's sync chain and touch lock cannot
        // act on the new page, and the pageFinished debounce cannot swallow the new page's first
        // finish.
        prepareWebDetailReload(targetUrl)

        if (targetUrl.isBlank()) {
            binding.webViewDetail.loadUrl("about:blank")
            return
        }

        // Loads directly when there was no earlier non-blank URL. Switching from one URL to
        // another, or any forced reload, goes through about:blank first; for example,
        // forceReload=true on the same URL blanks the view and then loads the URL again in the
        // post.
        if (!forceReload && (oldUrl.isNullOrBlank() || oldUrl == targetUrl)) {
            binding.webViewDetail.loadUrl(targetUrl)
        } else {
            // 先清空旧页面，再在下一帧加载目标地址
            binding.webViewDetail.loadUrl("about:blank")
            // The post runs after the blank load has been issued. Once the blank page reports
            // finished, lastPageFinishedUrl holds about:blank, so the target's own finish counts
            // as a first load in handlePageFinished.
            binding.webViewDetail.post {
                // The check drops stale posts: for quick calls with A and then B, the post queued
                // for A sees currentDetailUrl == B and loads nothing; after destroy it sees null.
                if (currentDetailUrl == targetUrl) {
                    binding.webViewDetail.loadUrl(targetUrl)
                }
            }
        }
    }

    /**
     * 释放高度调度任务和 WebView
     */
    fun destroy() {
        // Nulled first, so a post still queued by loadUrl fails its URL check and does not load
        // into the destroyed WebView.
        currentDetailUrl = null

        // Both tracked tasks are posted on the WebView, so they are removed from it before the
        // view is destroyed.
        detailHeightSyncTask?.let {
            binding.webViewDetail.removeCallbacks(it)
        }
        touchRecoverTask?.let {
            binding.webViewDetail.removeCallbacks(it)
        }
        detailHeightSyncTask = null
        touchRecoverTask = null

        // The blank page is loaded right before destroy to unload the current document; the
        // controller is not usable after this call.
        binding.webViewDetail.loadUrl("about:blank")
        binding.webViewDetail.destroy()
    }

    // ===================== WebView 配置 =====================

    /**
     * 关闭 WebView 焦点和滚动条，并阻止 WebView 内部滚动
     */
    private fun disableWebViewFocus() {
        // With focus off, the WebView cannot become the focused child, so the ScrollView has no
        // focused child to scroll into view when the page gains focus.
        binding.webViewDetail.apply {
            isFocusable = false
            isFocusableInTouchMode = false
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false

            // 拦截 WebView 内部滚动事件，确保它不会干扰 ScrollView
            setOnScrollChangeListener { _, scrollX, scrollY, _, _ ->
                // 如果内部有滚动，强制重置为 0
                if (scrollY != 0 || scrollX != 0) {
                    // Any internal offset is logged and undone; the page's full height is shown by
                    // growing the view and scrolling the outer ScrollView instead.
                    TddLogger.d(TAG, "WebView internal scroll detected: scrollX=$scrollX, scrollY=$scrollY, forcing to 0")
                    // scrollTo(0, 0) fires this listener again with zeros, which the check above
                    // ignores, so it does not loop.
                    scrollTo(0, 0)
                }
            }
        }
    }

    /**
     * 监听详情 WebView 的触摸事件，避免横向滑动时被外层 ScrollView 截断
     */
    private fun setupWebViewTouchListener() {
        // The slop is read once per setup, in pixels for this device's density, and is captured by
        // the listener below.
        val touchSlop = ViewConfiguration.get(activity).scaledTouchSlop

        // Every branch returns false, so the WebView still receives every event for links and
        // in-page gestures; the listener only steers whether the ScrollView may intercept.
        binding.webViewDetail.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> handleTouchDown(event)
                MotionEvent.ACTION_MOVE -> handleTouchMove(event, touchSlop)
                // Pointer events from a second finger carry extra index bits in action, so they
                // fall through to the else branch and are ignored.
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> handleTouchUpOrCancel()
                else -> false
            }
        }
    }

    /**
     * 记录详情 WebView 触摸起点，为后续方向判断作准备
     */
    private fun handleTouchDown(event: MotionEvent): Boolean {
        // Positions are relative to the WebView; handleTouchMove measures all later distances from
        // this starting point.
        touchDownX = event.x
        touchDownY = event.y
        // The lock is cleared per gesture, and setting the interacting flag makes any sync round
        // that fires during the touch skip its height check.
        touchDirection = TOUCH_DIRECTION_NONE
        isInteractingWithDetailWeb = true

        // DOWN 阶段先不拦截 ScrollView，等方向判断后再决定
        binding.scrollView.requestDisallowInterceptTouchEvent(false)
        // Starts the 800 ms fallback that gives interception back to the ScrollView if no UP or
        // CANCEL arrives.
        scheduleTouchRecover()

        return false
    }

    /**
     * 根据首段滑动方向锁定交互策略：横向留给 WebView，纵向交回外层 ScrollView
     */
    private fun handleTouchMove(event: MotionEvent, touchSlop: Int): Boolean {
        isInteractingWithDetailWeb = true

        // Distances are absolute and measured from the down point, not from the previous move.
        val dx = abs(event.x - touchDownX)
        val dy = abs(event.y - touchDownY)

        // The direction is decided only once per gesture, by the first move past the slop. For
        // example, with slop 24 px, dx=30 and dy=10 locks horizontal, and later vertical motion in
        // the same gesture does not change it.
        if (touchDirection == TOUCH_DIRECTION_NONE &&
            (dx > touchSlop || dy > touchSlop)
        ) {
            // A tie such as dx == dy == 30 goes to vertical.
            touchDirection = if (dx > dy) {
                TOUCH_DIRECTION_HORIZONTAL
            } else {
                TOUCH_DIRECTION_VERTICAL
            }
        }

        // While both distances are still within the slop, the direction stays NONE, neither branch
        // runs, and the interacting flag stays true.
        when (touchDirection) {
            // 横向滑动时禁止 ScrollView 拦截，并冻结高度同步
            TOUCH_DIRECTION_HORIZONTAL -> {
                isInteractingWithDetailWeb = true
                binding.scrollView.requestDisallowInterceptTouchEvent(true)
                // Freezing cancels the pending round. Only a first-load finish, a repeat finish of
                // the same URL, or an image scan reporting pending images or videos starts the
                // rounds again.
                freezeDetailHeightSync("horizontal-interaction")
            }
            // 纵向滑动交回外层 ScrollView
            TOUCH_DIRECTION_VERTICAL -> {
                // Clearing the flag lets the next scheduled round measure height again while the
                // ScrollView handles the drag.
                isInteractingWithDetailWeb = false
                binding.scrollView.requestDisallowInterceptTouchEvent(false)
            }
        }

        // Each move pushes the recover deadline back, so the recover task only fires after 800 ms
        // with no further down or move events.
        scheduleTouchRecover()
        return false
    }

    /**
     * 手指抬起或事件取消后恢复默认状态
     */
    private fun handleTouchUpOrCancel(): Boolean {
        // Does the same reset as the recover task, but right away, and cancels that task since it
        // is no longer needed.
        isInteractingWithDetailWeb = false
        touchDirection = TOUCH_DIRECTION_NONE
        binding.scrollView.requestDisallowInterceptTouchEvent(false)
        clearTouchRecover()
        return false
    }

    /**
     * 控制详情地址在应用内加载；仅拦截自定义协议，普通 http/https 继续由 WebView 处理
     */
    private fun setupWebViewClient() {
        // The client replaces any WebViewClient set earlier on this WebView.
        binding.webViewDetail.setWebViewClient(object : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                TddLogger.d(TAG, "===== WebViewClient.onPageFinished called, url=$url =====")
                // Every finish callback, including the one for about:blank, goes through the
                // debounce and state logic in handlePageFinished.
                handlePageFinished(url)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // A missing request returns false, which lets the WebView handle the navigation
                // itself.
                val url = request?.url?.toString() ?: return false
                return handleDetailUrl(url)
            }

            // The legacy overload used on older API levels routes through the same handleDetailUrl
            // check.
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url == null) return false
                return handleDetailUrl(url)
            }
        })
    }

    /**
     * 处理详情 WebView 页面加载完成；同一 URL 且刚完成过时忽略重复回调
     */
    private fun handlePageFinished(url: String?) {
        val now = System.currentTimeMillis()
        // A callback counts as a duplicate only for the same non-empty URL within 800 ms. For
        // example, finishes of the same URL at t=1000 and t=1500 drop the second; one at t=1900
        // (900 ms later) is processed as a repeat.
        if (!url.isNullOrEmpty() && url == lastPageFinishedUrl && now - lastPageFinishedAtMs < DUPLICATE_PAGE_FINISHED_GUARD_MS) {
            TddLogger.d(TAG, "webDetail onPageFinished ignored duplicate url=$url")
            return
        }

        // This compares against the last processed finish, so a null URL after a non-null one also
        // counts as a first load.
        val isFirstLoadForThisUrl = lastPageFinishedUrl != url
        lastPageFinishedUrl = url
        lastPageFinishedAtMs = now

        TddLogger.d(TAG, "webDetail onPageFinished url=$url, isFirstLoad=$isFirstLoadForThisUrl")

        // On a first load, the frozen flag and height bookkeeping are wiped and a fresh chain
        // starts. A repeat finish while frozen only unfreezes and restarts. A repeat finish while
        // the rounds are still running leaves the chain alone.
        if (isFirstLoadForThisUrl) {
            resetHeightSyncState()
            scheduleDetailWebViewHeightSync()
        } else if (isDetailHeightSyncFrozen) {
            // 同地址重复回调时，解冻并重新同步高度（可能内容有更新）
            TddLogger.d(TAG, "webDetail onPageFinished unfreezing height sync for content update")
            isDetailHeightSyncFrozen = false
            scheduleDetailWebViewHeightSync()
        }

        // Both scripts run on every processed finish, repeats included; each is written to
        // tolerate running many times on the same page.
        ensureInlineVideoPlayback()
        optimizeImageLoading()
    }

    /**
     * 处理详情页内的 URL；普通 http/https 继续由 WebView 加载，其他协议交给系统处理
     */
    private fun handleDetailUrl(url: String): Boolean {
        // Returning false for web URLs lets the WebView navigate in place inside the detail area.
        return if (url.startsWith("http://") || url.startsWith("https://")) {
            false
        } else {
            // Other schemes such as tel: or mailto: are handed to the system as ACTION_VIEW, and
            // true stops the WebView from loading them.
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                true
            } catch (_: Exception) {
                false
            }
        }
    }

    // ===================== 高度同步 =====================

    /**
     * 按 WEB_HEIGHT_SYNC_DELAYS 分轮延迟同步详情 WebView 高度，覆盖图片、懒加载等异步撑开内容的场景
     */
    private fun scheduleDetailWebViewHeightSync() {
        // Cancelling first keeps a single chain alive. A restart also resets the round index and
        // the no-change counter but keeps lastDetailWebHeight.
        detailHeightSyncTask?.let {
            binding.webViewDetail.removeCallbacks(it)
        }

        detailHeightSyncRound = 0
        detailHeightNoChangeRounds = 0
        TddLogger.d(TAG, "scheduleDetailWebViewHeightSync START")
        // The runnable reposts itself (this), so one object carries the chain through all rounds
        // and detailHeightSyncTask stays valid for cancelling it.
        val syncTask = object : Runnable {
            override fun run() {
                TddLogger.d(TAG, "scheduleDetailWebViewHeightSync round=$detailHeightSyncRound, frozen=$isDetailHeightSyncFrozen, interacting=$isInteractingWithDetailWeb")
                // While frozen or during a touch, the round is still used up but height is not
                // checked and the no-change counter does not move.
                if (!isDetailHeightSyncFrozen && !isInteractingWithDetailWeb) {
                    val sizeChanged = syncDetailWebViewHeight()
                    if (sizeChanged) {
                        // When the JS fallback path is taken, syncDetailWebViewHeight returns
                        // false at once, so this round counts as unchanged even if the later JS
                        // callback grows the view.
                        detailHeightNoChangeRounds = 0
                    } else {
                        detailHeightNoChangeRounds++
                    }
                }

                // For example, if rounds 0 to 3 all see no change, the counter reaches 4 and the
                // chain stops with no-height-change about 6 s after scheduling. Eight rounds with
                // growth end with sync-round-complete.
                detailHeightSyncRound++
                if (detailHeightSyncRound < WEB_HEIGHT_SYNC_DELAYS.size &&
                    !isDetailHeightSyncFrozen &&
                    detailHeightNoChangeRounds < DETAIL_HEIGHT_NO_CHANGE_FREEZE_ROUNDS
                ) {
                    // The index has already been advanced, so this picks the delay for the next
                    // round, not for the one that just ran.
                    val delayMs = WEB_HEIGHT_SYNC_DELAYS[detailHeightSyncRound]
                    TddLogger.d(TAG, "schedule next round=$detailHeightSyncRound, delay=$delayMs, noChangeRounds=$detailHeightNoChangeRounds")
                    binding.webViewDetail.postDelayed(this, delayMs)
                } else {
                    val freezeReason = if (detailHeightNoChangeRounds >= DETAIL_HEIGHT_NO_CHANGE_FREEZE_ROUNDS) {
                        "no-height-change"
                    } else {
                        "sync-round-complete"
                    }
                    TddLogger.d(TAG, "stop scheduling, reason=$freezeReason")
                    // Freezing here removes this runnable, which has already run, and clears the
                    // task field; the flag stays set until something restarts the chain.
                    freezeDetailHeightSync(freezeReason)
                }
            }
        }

        detailHeightSyncTask = syncTask
        // Round 0 is posted with the first delay, 300 ms.
        binding.webViewDetail.postDelayed(syncTask, WEB_HEIGHT_SYNC_DELAYS[detailHeightSyncRound])
    }

    /**
     * 将 WebView 内容高度同步到原生容器，固定高度会导致长图或异步内容被裁剪
     * @return 是否发生了实际尺寸变化
     */
    private fun syncDetailWebViewHeight(): Boolean {
        // The value is treated as CSS pixels and scaled by density below to get layout pixels.
        val contentHeightCss = binding.webViewDetail.getContentHeightInCssPixels()
        // A zero or negative height switches to a JS measurement whose answer arrives
        // asynchronously, so this call returns false before the JS result is known.
        if (contentHeightCss <= 0) {
            // 尝试使用 JavaScript 方式获取高度（作为备用方案）
            binding.webViewDetail.evaluateJavascript(
                """
                (function() {
                    try {
                        var body = document.body;
                        var html = document.documentElement;
                        return Math.max(
                            body.scrollHeight || 0,
                            body.offsetHeight || 0,
                            html.clientHeight || 0,
                            html.scrollHeight || 0,
                            html.offsetHeight || 0
                        );
                    } catch (e) {
                        return 0;
                    }
                })();
                """.trimIndent()
            ) { result ->
                try {
                    // evaluateJavascript delivers a JSON-encoded value, so a number arrives as
                    // plain digits; any quotes are trimmed, and null or non-numeric output becomes
                    // 0 and is ignored.
                    val height = result?.trim('"')?.toIntOrNull() ?: 0
                    if (height > 0) {
                        val density = activity.resources.displayMetrics.density
                        // For example, 1200 CSS px at density 3.0 gives 3600 px.
                        val targetHeight = (height * density).toInt()
                        TddLogger.d(TAG, "syncDetailWebViewHeight: JS contentHeightCss=$height, density=$density, targetHeight=$targetHeight")
                        val sizeChanged = applySyncedHeight(targetHeight)
                        // The callback updates the no-change counter itself, and this may happen
                        // after the round that started it has already counted as unchanged.
                        if (sizeChanged) {
                            detailHeightNoChangeRounds = 0
                        } else {
                            detailHeightNoChangeRounds++
                        }
                    }
                } catch (e: Exception) {
                    TddLogger.e(TAG, "syncDetailWebViewHeight JS error: ${e.message}", e)
                }
            }
            TddLogger.w(TAG, "syncDetailWebViewHeight: contentHeight=0, trying JS method")
            return false
        }

        val density = activity.resources.displayMetrics.density
        // The product is truncated toward zero; for example, 2500 CSS px at density 2.75 gives
        // 6875 px.
        val targetHeight = (contentHeightCss * density).toInt()

        TddLogger.d(TAG, "syncDetailWebViewHeight: contentHeightCss=$contentHeightCss, density=$density, targetHeight=$targetHeight")
        return applySyncedHeight(targetHeight)
    }

    /**
     * 按内容高度更新详情 WebView 容器高度，单次增长不超过 15 屏
     * @return 是否发生了实际尺寸变化
     */
    private fun applySyncedHeight(targetHeight: Int): Boolean {
        // A non-positive target never changes the layout.
        if (targetHeight <= 0) return false

        val displayMetrics = activity.resources.displayMetrics
        // Targets above 50 screens are ignored entirely; for example, with heightPixels 2400 the
        // limit is 120000 px.
        val maxReasonableHeight = displayMetrics.heightPixels * 50
        // 超过 50 屏的高度直接忽略
        if (targetHeight > maxReasonableHeight) {
            TddLogger.d(TAG, "webDetail skip syncHeight tooLarge target=$targetHeight max=$maxReasonableHeight")
            return false
        }

        val layoutParams = binding.webViewDetail.layoutParams
        val oldHeight = layoutParams.height
        // Growth per update is capped at 15 screens above the current layout height. For example,
        // with old 2200 and heightPixels 2400 the cap is 38200, so a 50000 target applies 38200
        // and a later round can grow the view further.
        val heightCap = oldHeight + displayMetrics.heightPixels * 15
        val appliedHeight = minOf(targetHeight, heightCap)
        // Four dp in pixels; at density 3.0 this is 12 px.
        val minMeaningfulDiffPx = (4 * displayMetrics.density).toInt()

        // The height only ever grows: the new value must exceed both the current layout height and
        // the last applied value, so a page that shrinks keeps its larger view.
        if (appliedHeight <= oldHeight || appliedHeight <= lastDetailWebHeight) {
            TddLogger.d(TAG, "webDetail syncHeight skip: appliedHeight=$appliedHeight <= oldHeight=$oldHeight or lastDetailWebHeight=$lastDetailWebHeight")
            // 高度只增不减，未超过已应用高度时不更新
            return false
        }

        val heightDiffAbs = (appliedHeight - oldHeight).let { if (it < 0) -it else it }
        // Differences under 4 dp are skipped to avoid relayouts for tiny changes; for example, old
        // 3000 and applied 3010 at density 3.0 give 10 < 12, so nothing changes.
        if (heightDiffAbs < minMeaningfulDiffPx) {
            TddLogger.d(TAG, "webDetail syncHeight skip: diff=$heightDiffAbs < minMeaningfulDiffPx=$minMeaningfulDiffPx")
            return false
        }

        // Recorded before the layout change so later rounds compare against it even if layout
        // params get reset elsewhere.
        lastDetailWebHeight = appliedHeight

        layoutParams.height = appliedHeight
        // Setting the params again requests a layout, which lets the ScrollView pick up the taller
        // child.
        binding.webViewDetail.layoutParams = layoutParams

        TddLogger.d(TAG, "webDetail syncHeight old=$oldHeight applied=$appliedHeight target=$targetHeight diff=$heightDiffAbs round=$detailHeightSyncRound")
        return true
    }

    /**
     * 冻结详情 WebView 自动撑开和高度调度
     */
    private fun freezeDetailHeightSync(reason: String) {
        // Later calls do nothing, so the first reason is the one logged; unfreezing happens
        // elsewhere, by clearing the flag and calling scheduleDetailWebViewHeightSync.
        if (isDetailHeightSyncFrozen) {
            return
        }

        isDetailHeightSyncFrozen = true
        detailHeightSyncTask?.let {
            binding.webViewDetail.removeCallbacks(it)
        }
        detailHeightSyncTask = null

        TddLogger.d(TAG, "webDetail freezeHeightSync reason=$reason lastHeight=$lastDetailWebHeight")
    }

    // ===================== 图片加载优化 =====================

    /**
     * 通过 JavaScript 触发懒加载图片立即加载，并统计图片和视频的加载状态
     */
    private fun optimizeImageLoading() {
        // 第一次尝试：立即执行图片加载优化
        binding.webViewDetail.evaluateJavascript(
            """
            (function() {
                try {
                    var result = { total: 0, loaded: 0, preloaded: 0, videos: 0, pending: 0 };

                    var images = document.querySelectorAll('img');
                    result.total = images.length;

                    var pendingImages = 0;

                    for (var i = 0; i < images.length; i++) {
                        var img = images[i];

                        if (img.hasAttribute('loading')) {
                            img.removeAttribute('loading');
                        }

                        var dataSrc = img.getAttribute('data-src') || img.getAttribute('data-original') || img.getAttribute('data-lazy');
                        if (dataSrc && !img.src) {
                            img.src = dataSrc;
                            result.preloaded++;
                        }

                        if (img.decode && img.complete) {
                            img.decode().catch(function() {});
                        }

                        if (img.complete) {
                            result.loaded++;
                        } else {
                            pendingImages++;
                            img.addEventListener('load', function() {
                                if (window.TddAndroid && window.TddAndroid.onImageLoaded) {
                                    window.TddAndroid.onImageLoaded();
                                }
                            });
                        }
                    }

                    result.pending = pendingImages;

                    var videos = document.querySelectorAll('video');
                    result.videos = videos.length;

                    if (window.lazyLoadInstance && window.lazyLoadInstance.loadAll) {
                        window.lazyLoadInstance.loadAll();
                    }

                    if (window.Vue && window.Vue.${'$'}Lazyload) {
                        window.Vue.${'$'}Lazyload.lazyLoadHandler();
                    }

                    return JSON.stringify(result);
                } catch (e) {
                    return 'error:' + e;
                }
            })();
            """.trimIndent()
        ) { result ->
            TddLogger.d(TAG, "webDetail imagePreload immediate result=$result")
            // The script removes loading attributes, copies data-src, data-original or data-lazy
            // into an img that has no src, counts complete images, pending images and videos,
            // calls lazyLoadInstance.loadAll and Vue.$Lazyload.lazyLoadHandler when present, and
            // returns a JSON string; an exception returns text starting with error:.
            handleImageLoadResult(result)
        }

        // 第二次尝试：延迟执行，确保懒加载完全处理
        binding.webViewDetail.postDelayed({
            // The same scan runs again 1 s after the call. Images that already have a src are left
            // alone, but each pass adds another load listener to images that are still pending.
            binding.webViewDetail.evaluateJavascript(
                """
                (function() {
                    try {
                        var result = { total: 0, loaded: 0, preloaded: 0, videos: 0, pending: 0 };

                        var images = document.querySelectorAll('img');
                        result.total = images.length;

                        var pendingImages = 0;

                        for (var i = 0; i < images.length; i++) {
                            var img = images[i];

                            if (img.hasAttribute('loading')) {
                                img.removeAttribute('loading');
                            }

                            var dataSrc = img.getAttribute('data-src') || img.getAttribute('data-original') || img.getAttribute('data-lazy');
                            if (dataSrc && !img.src) {
                                img.src = dataSrc;
                                result.preloaded++;
                            }

                            if (img.decode && img.complete) {
                                img.decode().catch(function() {});
                            }

                            if (img.complete) {
                                result.loaded++;
                            } else {
                                pendingImages++;
                                img.addEventListener('load', function() {
                                    if (window.TddAndroid && window.TddAndroid.onImageLoaded) {
                                        window.TddAndroid.onImageLoaded();
                                    }
                                });
                            }
                        }

                        result.pending = pendingImages;

                        var videos = document.querySelectorAll('video');
                        result.videos = videos.length;

                        if (window.lazyLoadInstance && window.lazyLoadInstance.loadAll) {
                            window.lazyLoadInstance.loadAll();
                        }

                        if (window.Vue && window.Vue.${'$'}Lazyload) {
                            window.Vue.${'$'}Lazyload.lazyLoadHandler();
                        }

                        return JSON.stringify(result);
                    } catch (e) {
                        return 'error:' + e;
                    }
                })();
                """.trimIndent()
            ) { result ->
                TddLogger.d(TAG, "webDetail imagePreload delayed result=$result")
                handleImageLoadResult(result)
            }
        }, IMAGE_PRELOAD_SCRIPT_DELAY_MS)

        // 第三次尝试：更长延迟，处理动态插入的懒加载内容
        binding.webViewDetail.postDelayed({
            // The third pass runs 2 s after the call, so the passes are at 0, 1 and 2 s. None of
            // them checks currentDetailUrl, so each runs against whatever page is loaded at that
            // moment.
            binding.webViewDetail.evaluateJavascript(
                """
                (function() {
                    try {
                        var result = { total: 0, loaded: 0, preloaded: 0, videos: 0, pending: 0 };

                        var images = document.querySelectorAll('img');
                        result.total = images.length;

                        var pendingImages = 0;

                        for (var i = 0; i < images.length; i++) {
                            var img = images[i];

                            if (img.hasAttribute('loading')) {
                                img.removeAttribute('loading');
                            }

                            var dataSrc = img.getAttribute('data-src') || img.getAttribute('data-original') || img.getAttribute('data-lazy');
                            if (dataSrc && !img.src) {
                                img.src = dataSrc;
                                result.preloaded++;
                            }

                            if (img.decode && img.complete) {
                                img.decode().catch(function() {});
                            }

                            if (img.complete) {
                                result.loaded++;
                            } else {
                                pendingImages++;
                                img.addEventListener('load', function() {
                                    if (window.TddAndroid && window.TddAndroid.onImageLoaded) {
                                        window.TddAndroid.onImageLoaded();
                                    }
                                });
                            }
                        }

                        result.pending = pendingImages;

                        var videos = document.querySelectorAll('video');
                        result.videos = videos.length;

                        if (window.lazyLoadInstance && window.lazyLoadInstance.loadAll) {
                            window.lazyLoadInstance.loadAll();
                        }

                        if (window.Vue && window.Vue.${'$'}Lazyload) {
                            window.Vue.${'$'}Lazyload.lazyLoadHandler();
                        }

                        return JSON.stringify(result);
                    } catch (e) {
                        return 'error:' + e;
                    }
                })();
                """.trimIndent()
            ) { result ->
                TddLogger.d(TAG, "webDetail imagePreload final check result=$result")
                // The final pass can also unfreeze and restart height sync through
                // handleImageLoadResult.
                handleImageLoadResult(result)
            }
        }, IMAGE_LOAD_CHECK_DELAY_MS)
    }

    /**
     * 处理图片加载状态反馈，如果还有图片或视频待加载，延长高度同步
     */
    private fun handleImageLoadResult(result: String?) {
        try {
            // A result quoted by evaluateJavascript starts with a quote, so a script error string
            // gets past this check and is then logged by the catch when JSONObject parsing fails.
            if (result.isNullOrBlank() || result.startsWith("error")) {
                return
            }

            // 解析 JSON 字符串
            val jsonStr = result.trim()
                .let { if (it.startsWith("\"") && it.endsWith("\"")) it.substring(1, it.length - 1) else it }
                .replace("\\\"", "\"")

            // The string from JSON.stringify arrives JSON-encoded a second time, like
            // "{\"total\":3,...}". The outer quotes are stripped and escaped quotes restored
            // above, so JSONObject receives {"total":3,...}.
            val json = JSONObject(jsonStr)
            // Missing keys read as 0; total and loaded are only logged and do not affect
            // scheduling.
            val total = json.optInt("total", 0)
            val loaded = json.optInt("loaded", 0)
            val pending = json.optInt("pending", 0)
            val videos = json.optInt("videos", 0)

            TddLogger.d(TAG, "webDetail imageLoad: total=$total, loaded=$loaded, pending=$pending, videos=$videos")

            // 如果有待加载图片或视频，延长高度同步（解冻）
            if (pending > 0 || videos > 0) {
                // A single video is enough to trigger this. When the chain is still running
                // nothing changes; when it is frozen, for example after a horizontal swipe, a
                // fresh chain starts at round 0.
                TddLogger.d(TAG, "webDetail detected pending images or videos, will extend height sync")
                if (isDetailHeightSyncFrozen) {
                    isDetailHeightSyncFrozen = false
                    scheduleDetailWebViewHeightSync()
                }
            }
        } catch (e: Exception) {
            TddLogger.e(TAG, "handleImageLoadResult error: ${e.message}", e)
        }
    }

    // ===================== 触摸事件处理 =====================

    /**
     * 触摸后短延迟恢复 ScrollView 触摸拦截，避免纵向详情滚动被长期锁死
     */
    private fun scheduleTouchRecover() {
        // Only one recover task is pending at a time, and rescheduling replaces its deadline.
        touchRecoverTask?.let {
            binding.webViewDetail.removeCallbacks(it)
        }

        // This gives interception back to the ScrollView even after a horizontal lock, but it does
        // not unfreeze height sync that the swipe froze.
        val recoverTask = Runnable {
            isInteractingWithDetailWeb = false
            touchDirection = TOUCH_DIRECTION_NONE
            binding.scrollView.requestDisallowInterceptTouchEvent(false)
            TddLogger.d(TAG, "webDetail touch recover")
        }

        touchRecoverTask = recoverTask
        binding.webViewDetail.postDelayed(recoverTask, TOUCH_RECOVER_DELAY_MS)
    }

    /**
     * 取消待执行的触摸恢复任务
     */
    private fun clearTouchRecover() {
        // Used on UP/CANCEL and before a reload, so a stale recover task cannot reset state for a
        // later gesture.
        touchRecoverTask?.let {
            binding.webViewDetail.removeCallbacks(it)
        }
        touchRecoverTask = null
    }

    // ===================== Inline 视频播放 =====================

    /**
     * 强制详情页 HTML 中的视频采用页面内联播放，并阻止视频引起的页面滚动和聚焦
     */
    private fun ensureInlineVideoPlayback() {
        // The script patches the page once, guarded by window.__tddVideoInlinePatched: it turns
        // window.scroll and scrollTo into logging no-ops, blocks scrollIntoView on videos, and
        // blurs videos on focus or focusin during the capture phase. On each call it also sets
        // inline-playback attributes, tabindex -1 and sizing on every video, adding listeners once
        // per element.
        fun runInlineVideoJs(resultLabel: String) {
            binding.webViewDetail.evaluateJavascript(
                """
                (function() {
                    try {
                        if (!window.__tddVideoInlinePatched) {
                            window.__tddVideoInlinePatched = true;

                            window.scroll = function() {
                                console.log('[TDD] Blocked window.scroll');
                            };
                            window.scrollTo = function() {
                                console.log('[TDD] Blocked window.scrollTo');
                            };

                            var originScrollIntoView = Element.prototype.scrollIntoView;
                            Element.prototype.scrollIntoView = function() {
                                try {
                                    var tag = this && this.tagName ? this.tagName.toLowerCase() : '';
                                    if (tag === 'video') {
                                        console.log('[TDD] Blocked video scrollIntoView');
                                        return;
                                    }
                                } catch (ignore) {}
                                if (originScrollIntoView) {
                                    return originScrollIntoView.apply(this, arguments);
                                }
                            };

                            document.addEventListener('focusin', function(e) {
                                var t = e && e.target;
                                if (!t || !t.tagName) {
                                    return;
                                }
                                if (String(t.tagName).toLowerCase() === 'video') {
                                    console.log('[TDD] Blocked video focusin, calling blur');
                                    try {
                                        t.blur();
                                        e.preventDefault();
                                        e.stopPropagation();
                                    } catch (ignore) {}
                                }
                            }, true);

                            document.addEventListener('focus', function(e) {
                                var t = e && e.target;
                                if (!t || !t.tagName) {
                                    return;
                                }
                                if (String(t.tagName).toLowerCase() === 'video') {
                                    console.log('[TDD] Blocked video focus, calling blur');
                                    try {
                                        t.blur();
                                        e.preventDefault();
                                        e.stopPropagation();
                                    } catch (ignore) {}
                                }
                            }, true);

                            window.addEventListener('scroll', function(e) {
                                if (window.scrollY !== 0) {
                                    console.log('[TDD] Window scroll detected, scrollY=' + window.scrollY);
                                }
                            }, true);
                        }

                        var list = document.querySelectorAll('video');
                        for (var i = 0; i < list.length; i++) {
                            var v = list[i];

                            v.setAttribute('playsinline', 'true');
                            v.setAttribute('webkit-playsinline', 'true');
                            v.setAttribute('x5-playsinline', 'true');
                            v.setAttribute('x5-video-player-type', 'h5-page');
                            v.setAttribute('x5-video-player-fullscreen', 'false');
                            v.setAttribute('x-webkit-airplay', 'allow');

                            v.setAttribute('tabindex', '-1');

                            v.style.width = '100%';
                            v.style.height = 'auto';
                            v.style.objectFit = 'contain';

                            if (!v.__tddLoadListenerAdded) {
                                v.__tddLoadListenerAdded = true;
                                v.addEventListener('loadedmetadata', function() {
                                    console.log('[TDD] Video loadedmetadata');
                                    if (window.TddAndroid && window.TddAndroid.onVideoLoaded) {
                                        window.TddAndroid.onVideoLoaded();
                                    }
                                });

                                v.addEventListener('play', function(e) {
                                    console.log('[TDD] Video play event');
                                });

                                v.addEventListener('resize', function() {
                                    console.log('[TDD] Video resize event');
                                    if (window.TddAndroid && window.TddAndroid.onVideoLoaded) {
                                        window.TddAndroid.onVideoLoaded();
                                    }
                                });
                            }
                        }
                        return list.length.toString();
                    } catch (e) {
                        return 'error:' + e;
                    }
                })();
                """.trimIndent()
            ) { result ->
                TddLogger.d(TAG, "webDetail inlineVideoPatch $resultLabel=$result")
            }
        }

        // The second run, 600 ms later, catches videos inserted after the page finished. A newly
        // loaded page has a fresh window without the guard flag and is patched again.
        runInlineVideoJs("result")
        binding.webViewDetail.postDelayed({ runInlineVideoJs("delayed result") }, INLINE_VIDEO_SCRIPT_DELAY_MS)
    }

    /**
     * 重新加载前重置详情 WebView 的调度任务、触摸状态和高度
     */
    private fun prepareWebDetailReload(targetUrl: String) {
        // This only cancels the chain; the frozen flag is cleared by resetHeightSyncState below,
        // and a new chain starts on the next processed finish.
        detailHeightSyncTask?.let {
            binding.webViewDetail.removeCallbacks(it)
        }
        detailHeightSyncTask = null

        clearTouchRecover()
        isInteractingWithDetailWeb = false
        touchDirection = TOUCH_DIRECTION_NONE
        // Hands touch interception back to the ScrollView, in case a horizontal lock from the old
        // page was still active.
        binding.scrollView.requestDisallowInterceptTouchEvent(false)

        resetHeightSyncState()
        // Shrinks the view back to 800 dp so the new page grows from a known size, since
        // applySyncedHeight never shrinks it.
        resetDetailWebViewHeight()

        // 强制允许下一次 pageFinished 不被防抖吃掉
        lastPageFinishedUrl = null
        // Without this, a forced reload of the same URL within 800 ms of its last finish would be
        // dropped as a duplicate.
        lastPageFinishedAtMs = 0L

        TddLogger.d(TAG, "webDetail prepare reload targetUrl=$targetUrl")
    }

    /**
     * Converts 800 dp to pixels (2200 px at density 2.75) and reassigns the params only when they
     * differ, avoiding a needless layout; lastDetailWebHeight is zeroed on both paths, so the next
     * sync compares against the layout height alone.
     */
    private fun resetDetailWebViewHeight() {
        val initialHeight = (DETAIL_WEB_INITIAL_HEIGHT_DP * activity.resources.displayMetrics.density).toInt()
        val params = binding.webViewDetail.layoutParams
        if (params.height == initialHeight) {
            lastDetailWebHeight = 0
            return
        }
        params.height = initialHeight
        binding.webViewDetail.layoutParams = params
        lastDetailWebHeight = 0
    }

    /**
     * Clears the frozen flag and counters but neither cancels nor schedules rounds;
     * handlePageFinished pairs it with scheduling and prepareWebDetailReload with cancelling,
     * while the round index is reset in scheduleDetailWebViewHeightSync.
     */
    private fun resetHeightSyncState() {
        isDetailHeightSyncFrozen = false
        lastDetailWebHeight = 0
        detailHeightNoChangeRounds = 0
    }

}
