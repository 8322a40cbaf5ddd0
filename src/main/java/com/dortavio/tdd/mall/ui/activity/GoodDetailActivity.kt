/*
 * Shows one product's detail page. It reads the product id, title and code from the launching
 * Intent, fetches the item detail through profileService, and binds price, coupon, purchase state
 * and a web description into the layout. The web view sits inside an outer scroll view at a fixed
 * pixel height. That height grows in timed sync rounds, which page-finished callbacks and injected
 * image and video scripts start, and which touch handling pauses or freezes. An unauthorized
 * response clears tokens and starts a guarded login flow. Pending flags make onResume reload the
 * detail after login or after returning from payment.
 */
package com.dortavio.tdd.mall.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewConfiguration
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.dortavio.tdd.core.auth.MobUtils
import com.dortavio.tdd.core.base.LoadingPolicy
import com.dortavio.tdd.core.base.http
import com.dortavio.tdd.core.router.AccountRouter
import com.dortavio.tdd.core.util.LoginUtils
import com.dortavio.tdd.core.util.PreVerifyManager
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.core.util.ToastUtils
import com.dortavio.tdd.core.util.TokenUtils
import com.dortavio.tdd.mall.R
import com.dortavio.tdd.mall.databinding.ActivityGoodDetailBinding
import com.dortavio.tdd.mall.util.StudyEntryNavigator
import com.dortavio.tdd.network.service.ItemDetailResponse
import com.dortavio.tdd.network.service.ProfileService
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.HttpException
import com.dortavio.tdd.core.ui.R as CoreUiR

/*
 * 商品详情页
 */
@AndroidEntryPoint
class GoodDetailActivity : Hilt_GoodDetailActivity() {

    companion object {
        private const val TAG = "GoodDetailActivity"
        /**
         * Compared two ways: against an HttpException status in isUnauthorizedException, and as
         * the string "401" against business codes in isUnauthorizedCode.
         */
        private const val HTTP_UNAUTHORIZED_CODE = 401
        private const val ITEM_UNAUTHORIZED_CODE = "UNAUTHORIZED"
        private const val ITEM_NOT_EXIST_CODE = "ITEM_NOT_EXIST"
        /**
         * A second onPageFinished for the same URL within 800 ms is dropped. A later one for that
         * URL is treated as a content update, not a first load.
         */
        private const val DUPLICATE_PAGE_FINISHED_GUARD_MS = 800L


        /**
         * Intent extra keys shared by actionStart and the readers in initView, loadProductData and
         * the study button.
         */
        private const val EXTRA_PRODUCT_ID = "product_id"
        private const val EXTRA_PRODUCT_TITLE = "product_title"
        private const val EXTRA_PRODUCT = "product"

        /**
         * The defaults produce a page that cannot load. With productId 0, loadProductData shows
         * the unavailable state without a request. An empty product code leaves the study button
         * to rely on the fetched detail's product field.
         */
        fun actionStart(
            context: Context,
            productId: Int = 0,
            productTitle: String = "",
            product: String = ""
        ) {
            val intent = Intent(context, GoodDetailActivity::class.java).apply {
                putExtra(EXTRA_PRODUCT_ID, productId)
                putExtra(EXTRA_PRODUCT_TITLE, productTitle)
                putExtra(EXTRA_PRODUCT, product)
            }
            context.startActivity(intent)
        }

        /**
         * Gaps between sync rounds, not absolute times. Round 0 runs 300 ms after scheduling and
         * round 1 runs 900 ms after round 0. With all eight rounds the chain spans
         * 300+900+1800+3000+5000+8000+12000+18000 = 49000 ms, about 49 seconds.
         */
        private val WEB_HEIGHT_SYNC_DELAYS = longArrayOf(300L, 900L, 1800L, 3000L, 5000L, 8000L, 12000L, 18000L)
        /**
         * If no touch event arrives for 800 ms, scheduleTouchRecover clears the interaction state
         * even when no UP or CANCEL was delivered.
         */
        private const val TOUCH_RECOVER_DELAY_MS = 800L
        /**
         * Per-gesture direction lock set in handleTouchMove: NONE until the finger passes the
         * touch slop, then HORIZONTAL or VERTICAL until the gesture ends or recovers.
         */
        private const val TOUCH_DIRECTION_NONE = 0
        private const val TOUCH_DIRECTION_HORIZONTAL = 1
        private const val TOUCH_DIRECTION_VERTICAL = 2
        /**
         * After four consecutive rounds without height growth, the sync chain stops and freezes.
         */
        private const val DETAIL_HEIGHT_NO_CHANGE_FREEZE_ROUNDS = 4
        /**
         * Passed to setEmbeddedLongContentMode, and used as the floor of
         * getDetailWebSafeLayerHeightPx.
         */
        private const val DETAIL_WEB_MAX_HEIGHT_PX = 8192

        /**
         * Delay before the inline-video script runs a second time, to catch video elements added
         * after onPageFinished.
         */
        private const val INLINE_VIDEO_SCRIPT_DELAY_MS = 600L
        /**
         * optimizeImageLoading runs the image script at 0 ms, at this delay and at
         * IMAGE_LOAD_CHECK_DELAY_MS, so there are three probes per page finish.
         */
        private const val IMAGE_PRELOAD_SCRIPT_DELAY_MS = 1000L
        private const val IMAGE_LOAD_CHECK_DELAY_MS = 2000L
    }

    /**
     * Injected by Hilt; used only by loadProductData for the item detail request.
     */
    @Inject
    lateinit var profileService: ProfileService

    /**
     * Assigned in onCreate before super.onCreate. getLayoutView, initView and every handler read
     * it, and reading a lateinit before assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityGoodDetailBinding

    /** 高度同步是否已冻结 */
    private var isDetailHeightSyncFrozen = false

    /** 最近一次应用的 WebView 高度 */
    private var lastDetailWebHeight = 0

    /** 当前高度同步轮次 */
    private var detailHeightSyncRound = 0

    /** 高度同步任务 */
    private var detailHeightSyncTask: Runnable? = null

    /** 触摸恢复任务 */
    private var touchRecoverTask: Runnable? = null

    /** 是否正在 web 交互 */
    private var isInteractingWithDetailWeb = false

    /** 触摸点 X 坐标 */
    private var touchDownX = 0f

    /** 触摸点 Y 坐标 */
    private var touchDownY = 0f

    /** 触摸方向 */
    private var touchDirection = TOUCH_DIRECTION_NONE

    /**
     * Consecutive rounds without growth. Both the sync runnable and the asynchronous JS height
     * callback update it, and reaching DETAIL_HEIGHT_NO_CHANGE_FREEZE_ROUNDS ends scheduling.
     */
    private var detailHeightNoChangeRounds = 0

    /**
     * URL and time of the last accepted onPageFinished. Together they drive the duplicate guard
     * and the first-load test in handlePageFinished.
     */
    private var lastPageFinishedUrl: String? = null

    private var lastPageFinishedAtMs = 0L

    /**
     * Null until the first successful load. While it is null, the pay button only logs and the
     * coupon row ignores taps.
     */
    private var currentItemDetail: ItemDetailResponse? = null

    /**
     * Set by bindProductDetail to whether a coupon is usable, then toggled by taps on the coupon
     * row. onPayButtonClick reads it to decide whether the coupon is passed on.
     */
    private var isCouponSelected = false

    /** 已处理的购买刷新版本 */
    internal var handledPurchaseRefreshVersion = 0L

    /** 是否正在登录授权流程 */
    private var isAuthorizingAfter401 = false

    /** 是否等待登录完成后自动重试 */
    private var pendingReloadAfterLogin = false
    /** 是否等待支付页返回后自动重试 */
    private var pendingReloadAfterPayment = false


    /**
     * The binding is inflated before super.onCreate so that any base-class call to getLayoutView
     * during onCreate finds it set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityGoodDetailBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutView(): View {
        return binding.root
    }

    /**
     * The title from the Intent is shown at once. bindProductDetail replaces it with detail.name
     * when that name is not blank.
     */
    override fun initView() {
        val productTitle = intent.getStringExtra(EXTRA_PRODUCT_TITLE) ?: ""
        binding.simpleTitleBarView.setTitle(productTitle)


        setupDetailWebView()
        setupListeners()
    }

    /**
     * Starts the first detail request, then begins watching for purchase refreshes.
     */
    override fun initData() {
        super.initData()
        loadProductData()
        observePurchaseRefresh()
    }

    /**
     * The login branch takes priority and clears both flags, so a return that satisfies both
     * causes only one reload. If login is still pending but the user is not logged in, the payment
     * branch can still reload.
     */
    override fun onResume() {
        super.onResume()
        binding.webViewDetail.onResume()
        if (pendingReloadAfterLogin && LoginUtils.isLoggedIn()) {
            TddLogger.d(TAG, "[ItemDetailAuth] 检测到登录完成，自动重试详情接口")
            pendingReloadAfterLogin = false
            pendingReloadAfterPayment = false
            loadProductData()
        } else if (pendingReloadAfterPayment) {
            TddLogger.d(TAG, "[ItemDetailPay] 检测到支付页返回，自动刷新详情接口")
            pendingReloadAfterPayment = false
            loadProductData()
        }
    }

    /**
     * Pauses the WebView together with the activity; onResume resumes it.
     */
    override fun onPause() {
        super.onPause()
        binding.webViewDetail.onPause()
    }

    private fun setupListeners() {
        binding.btnPay.setOnClickListener {
            onPayButtonClick()
        }

        binding.tvToStudy.setOnClickListener {
            val detail = currentItemDetail
            // Product code precedence: the fetched detail's product if it is not blank, then the
            // Intent extra, then an empty string.
            val productCode = detail?.product?.takeIf { it.isNotBlank() } ?: intent.getStringExtra(EXTRA_PRODUCT) ?: ""
            StudyEntryNavigator.openStudy(this, productCode)
        }

        binding.layoutCouponContent.setOnClickListener {
            val detail = this.currentItemDetail ?: return@setOnClickListener
            // Taps do nothing unless the detail passes isCouponAvailable. Otherwise the selection
            // flips and the price and coupon views are rebound.
            if (!isCouponAvailable(detail)) {
                return@setOnClickListener
            }
            isCouponSelected = !isCouponSelected
            bindPriceAndCoupon(detail)
        }
    }


    /**
     *  页面处于 STARTED 状态时监听购买结果刷新
     */
    private fun observePurchaseRefresh() {
        // repeatOnLifecycle cancels collection when the activity drops below STARTED and restarts
        // it on the next start. Refreshes are therefore only handled while the page is visible.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectPurchaseRefresh(this@GoodDetailActivity)
            }
        }
    }

    private fun setupDetailWebView() {
        // Embedded mode gets the 8192 px cap that getDetailWebSafeLayerHeightPx also uses.
        binding.webViewDetail.setEmbeddedLongContentMode(true, DETAIL_WEB_MAX_HEIGHT_PX)
        // 禁止获取焦点的核心方法，防止自动滚动
        disableWebViewFocus()

        // The touch listener is installed before the client because both share the interaction and
        // freeze flags the sync runnable reads.
        setupWebViewTouchListener()
        setupWebViewClient()
    }

    /**
     * 禁用 WebView 获取焦点及滚动条，并把内部滚动强制归零
     */
    private fun disableWebViewFocus() {
        // Without focus the WebView cannot pull the outer scroll view toward a focused element.
        // The scroll listener snaps any internal scroll back to 0,0, so the content only moves
        // with the outer scrollView.
        binding.webViewDetail.apply {
            isFocusable = false
            isFocusableInTouchMode = false
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false

            // 监听 WebView 的滚动事件
            setOnScrollChangeListener { _, scrollX, scrollY, _, _ ->
                // 检测是否有意外的内部滚动
                if (scrollY != 0 || scrollX != 0) {
                    TddLogger.d(TAG, "WebView internal scroll detected: scrollX=$scrollX, scrollY=$scrollY, forcing to 0")
                    binding.webViewDetail.scrollTo(0, 0)
                }
            }
        }
    }

    private fun setupWebViewTouchListener() {
        // The platform touch slop is read once here and passed to each move event to decide when a
        // gesture has a direction.
        val touchSlop = ViewConfiguration.get(this).scaledTouchSlop

        // Every branch returns false, so the WebView still receives every event. The listener only
        // observes the gesture and adjusts the parent's interception.
        binding.webViewDetail.setOnTouchListener { _, event ->
            when (event.action) {
                android.view.MotionEvent.ACTION_DOWN -> {
                    handleTouchDown(event)
                }
                android.view.MotionEvent.ACTION_MOVE -> {
                    handleTouchMove(event, touchSlop)
                }
                android.view.MotionEvent.ACTION_UP,
                android.view.MotionEvent.ACTION_CANCEL -> {
                    handleTouchUpOrCancel()
                }
                else -> false
            }
        }
    }

    /**
     * Records the start point, resets the direction and marks interaction so sync rounds skip
     * measuring. It also lets the parent intercept until a direction is known, and arms the
     * recovery timer.
     */
    private fun handleTouchDown(event: android.view.MotionEvent): Boolean {
        touchDownX = event.x
        touchDownY = event.y
        touchDirection = TOUCH_DIRECTION_NONE
        isInteractingWithDetailWeb = true
        binding.scrollView.requestDisallowInterceptTouchEvent(false)
        scheduleTouchRecover()
        return false
    }

    /**
     * The direction is fixed once per gesture, when either axis passes the slop. For example, with
     * slop 16 and a move of dx 20, dy 10, the gesture is horizontal. The scroll view is then
     * barred from intercepting so the web content gets the swipe, and height sync freezes until
     * something unfreezes it. A vertical gesture clears the interaction flag and lets the scroll
     * view take the drag.
     */
    private fun handleTouchMove(event: android.view.MotionEvent, touchSlop: Int): Boolean {
        isInteractingWithDetailWeb = true

        val deltaX = abs(event.x - touchDownX)
        val deltaY = abs(event.y - touchDownY)

        if (touchDirection == TOUCH_DIRECTION_NONE) {
            if (deltaX > touchSlop || deltaY > touchSlop) {
                touchDirection = if (deltaX > deltaY) TOUCH_DIRECTION_HORIZONTAL else TOUCH_DIRECTION_VERTICAL
            }
        }

        when (touchDirection) {
            TOUCH_DIRECTION_HORIZONTAL -> {
                isInteractingWithDetailWeb = true
                binding.scrollView.requestDisallowInterceptTouchEvent(true)
                freezeDetailHeightSync("horizontal-interaction")
            }
            TOUCH_DIRECTION_VERTICAL -> {
                isInteractingWithDetailWeb = false
                binding.scrollView.requestDisallowInterceptTouchEvent(false)
            }
        }

        // Each move pushes the 800 ms recovery back, so recovery fires only after the finger has
        // been still or silent.
        scheduleTouchRecover()
        return false
    }

    /**
     * A normal gesture end resets the direction and interception. It also cancels the pending
     * recovery, since that task has nothing left to undo.
     */
    private fun handleTouchUpOrCancel(): Boolean {
        isInteractingWithDetailWeb = false
        touchDirection = TOUCH_DIRECTION_NONE
        binding.scrollView.requestDisallowInterceptTouchEvent(false)
        clearTouchRecover()
        return false
    }

    private fun setupWebViewClient() {
        binding.webViewDetail.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                TddLogger.d(TAG, "===== WebViewClient.onPageFinished called, url=$url =====")
                handlePageFinished(url)
            }

            // Returns true only when a non-http(s) URL was handed to another app. http and https
            // links, and links no app could open, stay in the WebView.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url = request?.url?.toString()
                return url != null && handleDetailUrl(url)
            }

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return url != null && handleDetailUrl(url)
            }
        })
    }


    /**
     *  页面加载完成：忽略短时间内重复的回调，按需重启高度同步，并注入视频与图片处理脚本
     */
    private fun handlePageFinished(url: String?) {
        // For example, if page A finishes at t=0 and again at t=500, the second call is dropped. A
        // third at t=1200 passes as a repeat of A: it only unfreezes a frozen sync, without
        // resetting the recorded height.
        val finishedAt = System.currentTimeMillis()

        if (!url.isNullOrEmpty() &&
            url == lastPageFinishedUrl &&
            finishedAt - lastPageFinishedAtMs < DUPLICATE_PAGE_FINISHED_GUARD_MS
        ) {
            TddLogger.d(TAG, "webDetail onPageFinished ignored duplicate url=$url")
            return
        }

        // True when the URL differs from the last accepted one, which includes the first call when
        // the previous value is null. When both are null it is false.
        val isFirstLoad = url != lastPageFinishedUrl
        lastPageFinishedUrl = url
        lastPageFinishedAtMs = finishedAt

        TddLogger.d(TAG, "webDetail onPageFinished url=$url, isFirstLoad=$isFirstLoad")

        if (isFirstLoad) {
            // A new URL clears the frozen flag, the recorded height and the no-change count before
            // a fresh eight-round chain starts.
            resetHeightSyncState()
            scheduleDetailWebViewHeightSync()
        } else {
            // A repeat finish only restarts sync if it had stopped. A chain still running is left
            // alone.
            if (isDetailHeightSyncFrozen) {
                TddLogger.d(TAG, "webDetail onPageFinished unfreezing height sync for content update")
                isDetailHeightSyncFrozen = false
                scheduleDetailWebViewHeightSync()
            }
        }

        // Both scripts are injected on every accepted finish. Window and element flags inside them
        // keep global patches and video listeners from being installed twice in the same document.
        ensureInlineVideoPlayback()
        optimizeImageLoading()
    }

    /**
     * http and https return false so the WebView loads them itself. Any other scheme is tried as
     * ACTION_VIEW, and an exception, such as no app handling it, also returns false.
     */
    private fun handleDetailUrl(url: String): Boolean {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false
        }
        return try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            true
        } catch (_: Exception) {
            false
        }
    }

    private fun scheduleDetailWebViewHeightSync() {
        // Removing the previous task first means only one chain is ever posted. Both counters
        // restart at zero, so a reschedule always gets the full eight rounds. The frozen flag is
        // not touched here, so callers clear it first.
        detailHeightSyncTask?.let { binding.webViewDetail.removeCallbacks(it) }
        detailHeightSyncRound = 0
        detailHeightNoChangeRounds = 0

        TddLogger.d(TAG, "scheduleDetailWebViewHeightSync START")

        object : Runnable {
            override fun run() {
                TddLogger.d(TAG, "scheduleDetailWebViewHeightSync round=$detailHeightSyncRound, frozen=$isDetailHeightSyncFrozen, interacting=$isInteractingWithDetailWeb")

                // While frozen or while the user interacts with the web content, the round is not
                // measured. It still counts toward the eight rounds and does not change the
                // no-change count.
                if (!isDetailHeightSyncFrozen && !isInteractingWithDetailWeb) {
                    val heightChanged = syncDetailWebViewHeight()
                    if (heightChanged) {
                        detailHeightNoChangeRounds = 0
                    } else {
                        detailHeightNoChangeRounds++
                    }
                }

                // Round indexes double as indexes into WEB_HEIGHT_SYNC_DELAYS. After round 7 runs
                // the counter reaches 8, equal to the array size, and the chain ends.
                detailHeightSyncRound++

                if (detailHeightSyncRound < WEB_HEIGHT_SYNC_DELAYS.size &&
                    !isDetailHeightSyncFrozen &&
                    detailHeightNoChangeRounds < DETAIL_HEIGHT_NO_CHANGE_FREEZE_ROUNDS
                ) {
                    val delay = WEB_HEIGHT_SYNC_DELAYS[detailHeightSyncRound]
                    TddLogger.d(TAG, "schedule next round=$detailHeightSyncRound, delay=$delay, noChangeRounds=$detailHeightNoChangeRounds")
                    binding.webViewDetail.postDelayed(this, delay)
                } else {
                    // The reason is only logged. Both outcomes freeze sync the same way.
                    val reason = when {
                        detailHeightNoChangeRounds >= DETAIL_HEIGHT_NO_CHANGE_FREEZE_ROUNDS -> "no-height-change"
                        else -> "sync-round-complete"
                    }
                    TddLogger.d(TAG, "stop scheduling, reason=$reason")
                    freezeDetailHeightSync(reason)
                }
            }
        }.also { detailHeightSyncTask = it }

        // The first round waits WEB_HEIGHT_SYNC_DELAYS[0], 300 ms. Later rounds are posted by the
        // runnable itself.
        binding.webViewDetail.postDelayed(detailHeightSyncTask!!, WEB_HEIGHT_SYNC_DELAYS[0])
    }

    private fun syncDetailWebViewHeight(): Boolean {
        // Height in CSS pixels from the custom web view. A value of zero or less means the native
        // measure is not ready, and the code falls back to asking the page.
        val contentHeightCss = binding.webViewDetail.getContentHeightInCssPixels()

        if (contentHeightCss <= 0) {
            // The fallback is asynchronous. This method returns false right away, so the runnable
            // counts a no-change round, while the callback later updates the no-change count on
            // its own when it gets a positive height.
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
                    // evaluateJavascript delivers the number as JSON text, such as 1234. Quotes
                    // are stripped in case it arrives quoted, and anything unparsable becomes 0
                    // and is ignored.
                    val jsContentHeight = result?.trim('"')?.toIntOrNull() ?: 0
                    if (jsContentHeight > 0) {
                        val density = resources.displayMetrics.density
                        // CSS pixels are scaled by density into view pixels. For example, 1234 at
                        // density 2.75 gives 3393.5, truncated to 3393.
                        val targetHeight = (jsContentHeight * density).toInt()
                        TddLogger.d(TAG, "syncDetailWebViewHeight: JS contentHeightCss=$jsContentHeight, density=$density, targetHeight=$targetHeight")
                        val heightChanged = applySyncedHeight(targetHeight)
                        if (heightChanged) {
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
        val density = resources.displayMetrics.density
        // For example, a 2000 CSS px page at density 3.0 gives a target of 6000 px.
        val targetHeight = (contentHeightCss * density).toInt()

        TddLogger.d(TAG, "syncDetailWebViewHeight: contentHeightCss=$contentHeightCss, density=$density, targetHeight=$targetHeight")
        return applySyncedHeight(targetHeight)
    }

    /**
     * Height only grows. A target that is not above both the current layout height and the last
     * applied height is skipped, and a positive result returns true so the caller resets its
     * no-change count.
     */
    private fun applySyncedHeight(targetHeight: Int): Boolean {
        if (targetHeight <= 0) return false

        val lp = binding.webViewDetail.layoutParams
        val oldHeight = lp.height
        val safeLayerHeight = getDetailWebSafeLayerHeightPx()

        if (targetHeight > safeLayerHeight) {
            // Targets above the safe layer height are announced to the custom web view before the
            // layout height changes.
            binding.webViewDetail.prepareForEmbeddedContentHeight(targetHeight)
        }

        // One step can add at most fifteen screen heights. For example, with oldHeight 0 and a
        // 2400 px screen, the cap is 36000, so a target of 40000 applies 36000 and later rounds
        // can grow further.
        val maxSafeHeight = oldHeight + resources.displayMetrics.heightPixels * 15
        val appliedHeight = java.lang.Math.min(targetHeight, maxSafeHeight)
        val diff = kotlin.math.abs(oldHeight - appliedHeight)
        // Growth under four density-scaled pixels is ignored. At density 3.0 the threshold is 12
        // px, so an 8 px growth counts as no change.
        val minMeaningfulDiffPx = (resources.displayMetrics.density * 4).toInt()

        // 只在高度增长时更新
        if (appliedHeight > oldHeight && appliedHeight > lastDetailWebHeight) {
            // 变化太小时不更新
            if (diff >= minMeaningfulDiffPx) {
                lastDetailWebHeight = appliedHeight
                lp.height = appliedHeight
                binding.webViewDetail.layoutParams = lp

                TddLogger.d(TAG, "webDetail syncHeight old=$oldHeight applied=$appliedHeight target=$targetHeight safeLayer=$safeLayerHeight diff=$diff round=$detailHeightSyncRound")
                return true
            } else {
                TddLogger.d(TAG, "webDetail syncHeight skip: diff=$diff < minMeaningfulDiffPx=$minMeaningfulDiffPx")
                return false
            }
        } else {
            TddLogger.d(TAG, "webDetail syncHeight skip: appliedHeight=$appliedHeight <= oldHeight=$oldHeight or lastDetailWebHeight=$lastDetailWebHeight")
            return false
        }
    }

    /**
     * The larger of 8192 and the screen height. On a 2400 px screen it is 8192; on a screen taller
     * than 8192 px it is the screen height.
     */
    private fun getDetailWebSafeLayerHeightPx(): Int {
        return DETAIL_WEB_MAX_HEIGHT_PX.coerceAtLeast(resources.displayMetrics.heightPixels)
    }

    private fun freezeDetailHeightSync(reason: String) {
        // Freezing is idempotent. Once frozen, only handlePageFinished, handleImageLoadResult or
        // handleVideoDetectionResult clear the flag and schedule a new chain.
        if (isDetailHeightSyncFrozen) return

        isDetailHeightSyncFrozen = true
        // Cancels a round that is already posted, so a freeze during a horizontal swipe takes
        // effect immediately, not just at the next round.
        detailHeightSyncTask?.let { binding.webViewDetail.removeCallbacks(it) }
        detailHeightSyncTask = null

        TddLogger.d(TAG, "webDetail freezeHeightSync reason=$reason lastHeight=$lastDetailWebHeight")
    }

    private fun ensureInlineVideoPlayback() {
        // The script blocks window scrolling, video scrollIntoView and video focus, so video
        // playback cannot move the page. It sets inline-playback attributes and a non-focusable
        // tabindex on each video, and returns the video count as text. The global patches run once
        // per document through a window flag. Per-video listeners are guarded by an element flag,
        // while attributes and styles are reapplied on every run.
        binding.webViewDetail.evaluateJavascript(
            """
(function() {
    try {
        if (!window.__tddVideoInlinePatched) {
            window.__tddVideoInlinePatched = true;

            // 禁用window.scroll和window.scrollTo
            window.scroll = function() {
                console.log('[TDD] Blocked window.scroll');
            };
            window.scrollTo = function() {
                console.log('[TDD] Blocked window.scrollTo');
            };

            // 禁用video元素的scrollIntoView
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

            // 禁用video的focusin事件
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

            // 禁用video的focus事件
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

            // 监听scroll事件
            window.addEventListener('scroll', function(e) {
                if (window.scrollY !== 0) {
                    console.log('[TDD] Window scroll detected, scrollY=' + window.scrollY);
                }
            }, true);
        }

        var list = document.querySelectorAll('video');
        for (var i = 0; i < list.length; i++) {
            var v = list[i];

            // 设置内联播放属性
            v.setAttribute('playsinline', 'true');
            v.setAttribute('webkit-playsinline', 'true');
            v.setAttribute('x5-playsinline', 'true');
            v.setAttribute('x5-video-player-type', 'h5-page');
            v.setAttribute('x5-video-player-fullscreen', 'false');
            v.setAttribute('x-webkit-airplay', 'allow');

            // 禁用video元素的tabindex，防止获取焦点
            v.setAttribute('tabindex', '-1');

            // 设置视频样式，确保正确显示
            v.style.width = '100%';
            v.style.height = 'auto';
            v.style.objectFit = 'contain';

            // 监听视频加载完成事件
            if (!v.__tddLoadListenerAdded) {
                v.__tddLoadListenerAdded = true;
                v.addEventListener('loadedmetadata', function() {
                    console.log('[TDD] Video loadedmetadata');
                    // 通知Android端视频加载完成，需要重新计算高度
                    if (window.TddAndroid && window.TddAndroid.onVideoLoaded) {
                        window.TddAndroid.onVideoLoaded();
                    }
                });

                // 监听播放事件，防止自动滚动
                v.addEventListener('play', function(e) {
                    console.log('[TDD] Video play event');
                    // 不阻止播放，只是记录
                });

                // 监听视频尺寸变化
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
            """.trimIndent(),
            { result -> TddLogger.d(TAG, "webDetail inlineVideo result=$result") }
        )

        // The same script runs again 600 ms later, so videos inserted after onPageFinished also
        // get the attributes. The global flag keeps the patches from being applied twice.
        binding.webViewDetail.postDelayed(
            {
                binding.webViewDetail.evaluateJavascript(
                    """
(function() {
    try {
        if (!window.__tddVideoInlinePatched) {
            window.__tddVideoInlinePatched = true;

            // 禁用window.scroll和window.scrollTo
            window.scroll = function() {
                console.log('[TDD] Blocked window.scroll');
            };
            window.scrollTo = function() {
                console.log('[TDD] Blocked window.scrollTo');
            };

            // 禁用video元素的scrollIntoView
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

            // 禁用video的focusin事件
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

            // 禁用video的focus事件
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

            // 监听scroll事件
            window.addEventListener('scroll', function(e) {
                if (window.scrollY !== 0) {
                    console.log('[TDD] Window scroll detected, scrollY=' + window.scrollY);
                }
            }, true);
        }

        var list = document.querySelectorAll('video');
        for (var i = 0; i < list.length; i++) {
            var v = list[i];

            // 设置内联播放属性
            v.setAttribute('playsinline', 'true');
            v.setAttribute('webkit-playsinline', 'true');
            v.setAttribute('x5-playsinline', 'true');
            v.setAttribute('x5-video-player-type', 'h5-page');
            v.setAttribute('x5-video-player-fullscreen', 'false');
            v.setAttribute('x-webkit-airplay', 'allow');

            // 禁用video元素的tabindex，防止获取焦点
            v.setAttribute('tabindex', '-1');

            // 设置视频样式，确保正确显示
            v.style.width = '100%';
            v.style.height = 'auto';
            v.style.objectFit = 'contain';

            // 监听视频加载完成事件
            if (!v.__tddLoadListenerAdded) {
                v.__tddLoadListenerAdded = true;
                v.addEventListener('loadedmetadata', function() {
                    console.log('[TDD] Video loadedmetadata');
                    // 通知Android端视频加载完成，需要重新计算高度
                    if (window.TddAndroid && window.TddAndroid.onVideoLoaded) {
                        window.TddAndroid.onVideoLoaded();
                    }
                });

                // 监听播放事件，防止自动滚动
                v.addEventListener('play', function(e) {
                    console.log('[TDD] Video play event');
                    // 不阻止播放，只是记录
                });

                // 监听视频尺寸变化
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
                    """.trimIndent(),
                    { result -> TddLogger.d(TAG, "webDetail inlineVideo retry result=$result") }
                )
            },
            INLINE_VIDEO_SCRIPT_DELAY_MS
        )
    }


    /**
     * Removes lazy loading on img elements, copies data-src, data-original or data-lazy into an
     * empty src, and triggers known lazy-load libraries. It returns JSON counts of total, loaded,
     * preloaded, pending images and videos. The script runs at once, after 1000 ms and after 2000
     * ms, and each result goes to handleImageLoadResult.
     */
    private fun optimizeImageLoading() {

        binding.webViewDetail.evaluateJavascript(
            """
(function() {
    try {
        var result = { total: 0, loaded: 0, preloaded: 0, videos: 0, pending: 0 };

        // 禁用懒加载，强制加载所有图片
        var images = document.querySelectorAll('img');
        result.total = images.length;

        var pendingImages = 0;

        for (var i = 0; i < images.length; i++) {
            var img = images[i];

            // 移除懒加载属性
            if (img.hasAttribute('loading')) {
                img.removeAttribute('loading');
            }

            // 如果有 data-src，立即加载
            var dataSrc = img.getAttribute('data-src') || img.getAttribute('data-original') || img.getAttribute('data-lazy');
            if (dataSrc && !img.src) {
                img.src = dataSrc;
                result.preloaded++;
            }

            // 强制解码图片
            if (img.decode && img.complete) {
                img.decode().catch(function() {});
            }

            if (img.complete) {
                result.loaded++;
            } else {
                pendingImages++;
                // 监听图片加载完成
                img.addEventListener('load', function() {
                    // 图片加载完成后通知Android端重新计算高度
                    if (window.TddAndroid && window.TddAndroid.onImageLoaded) {
                        window.TddAndroid.onImageLoaded();
                    }
                });
            }
        }

        result.pending = pendingImages;

        // 检测视频元素
        var videos = document.querySelectorAll('video');
        result.videos = videos.length;

        // 触发懒加载库（如果存在）
        if (window.lazyLoadInstance && window.lazyLoadInstance.loadAll) {
            window.lazyLoadInstance.loadAll();
        }

        // 如果使用了 Vue Lazyload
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
            // Each of the three results can restart a frozen height sync when images are pending
            // or videos exist.
            handleImageLoadResult(result)
        }

        binding.webViewDetail.postDelayed({
            binding.webViewDetail.evaluateJavascript(
                """
(function() {
    try {
        var result = { total: 0, loaded: 0, preloaded: 0, videos: 0, pending: 0 };

        // 禁用懒加载，强制加载所有图片
        var images = document.querySelectorAll('img');
        result.total = images.length;

        var pendingImages = 0;

        for (var i = 0; i < images.length; i++) {
            var img = images[i];

            // 移除懒加载属性
            if (img.hasAttribute('loading')) {
                img.removeAttribute('loading');
            }

            // 如果有 data-src，立即加载
            var dataSrc = img.getAttribute('data-src') || img.getAttribute('data-original') || img.getAttribute('data-lazy');
            if (dataSrc && !img.src) {
                img.src = dataSrc;
                result.preloaded++;
            }

            // 强制解码图片
            if (img.decode && img.complete) {
                img.decode().catch(function() {});
            }

            if (img.complete) {
                result.loaded++;
            } else {
                pendingImages++;
                // 监听图片加载完成
                img.addEventListener('load', function() {
                    // 图片加载完成后通知Android端重新计算高度
                    if (window.TddAndroid && window.TddAndroid.onImageLoaded) {
                        window.TddAndroid.onImageLoaded();
                    }
                });
            }
        }

        result.pending = pendingImages;

        // 检测视频元素
        var videos = document.querySelectorAll('video');
        result.videos = videos.length;

        // 触发懒加载库（如果存在）
        if (window.lazyLoadInstance && window.lazyLoadInstance.loadAll) {
            window.lazyLoadInstance.loadAll();
        }

        // 如果使用了 Vue Lazyload
        if (window.Vue && window.Vue.${'$'}Lazyload) {
            window.Vue.${'$'}Lazyload.lazyLoadHandler();
        }

        return JSON.stringify(result);
    } catch (e) {
        return 'error:' + e;
    }
})();
                """.trimIndent(),
                { result ->
                    TddLogger.d(TAG, "webDetail imagePreload delayed result=$result")
                    handleImageLoadResult(result)
                }
            )
        }, IMAGE_PRELOAD_SCRIPT_DELAY_MS)

        binding.webViewDetail.postDelayed({
            binding.webViewDetail.evaluateJavascript(
                """
(function() {
    try {
        var result = { total: 0, loaded: 0, preloaded: 0, videos: 0, pending: 0 };

        // 禁用懒加载，强制加载所有图片
        var images = document.querySelectorAll('img');
        result.total = images.length;

        var pendingImages = 0;

        for (var i = 0; i < images.length; i++) {
            var img = images[i];

            // 移除懒加载属性
            if (img.hasAttribute('loading')) {
                img.removeAttribute('loading');
            }

            // 如果有 data-src，立即加载
            var dataSrc = img.getAttribute('data-src') || img.getAttribute('data-original') || img.getAttribute('data-lazy');
            if (dataSrc && !img.src) {
                img.src = dataSrc;
                result.preloaded++;
            }

            // 强制解码图片
            if (img.decode && img.complete) {
                img.decode().catch(function() {});
            }

            if (img.complete) {
                result.loaded++;
            } else {
                pendingImages++;
                // 监听图片加载完成
                img.addEventListener('load', function() {
                    // 图片加载完成后通知Android端重新计算高度
                    if (window.TddAndroid && window.TddAndroid.onImageLoaded) {
                        window.TddAndroid.onImageLoaded();
                    }
                });
            }
        }

        result.pending = pendingImages;

        // 检测视频元素
        var videos = document.querySelectorAll('video');
        result.videos = videos.length;

        // 触发懒加载库（如果存在）
        if (window.lazyLoadInstance && window.lazyLoadInstance.loadAll) {
            window.lazyLoadInstance.loadAll();
        }

        // 如果使用了 Vue Lazyload
        if (window.Vue && window.Vue.${'$'}Lazyload) {
            window.Vue.${'$'}Lazyload.lazyLoadHandler();
        }

        return JSON.stringify(result);
    } catch (e) {
        return 'error:' + e;
    }
})();
                """.trimIndent(),
                { result ->
                    TddLogger.d(TAG, "webDetail imageLoad check result=$result")
                    handleImageLoadResult(result)
                }
            )
        }, IMAGE_LOAD_CHECK_DELAY_MS)
    }

    /**
     * The result arrives JSON-encoded, so the stringified object comes wrapped in quotes with
     * escaped inner quotes. For example, "{\"total\":3,\"pending\":1}" becomes
     * {"total":3,"pending":1}. Null, blank or unparsable results are logged or ignored without
     * effect.
     */
    internal fun handleImageLoadResult(result: String?) {
        try {
            if (result.isNullOrBlank() || result.startsWith("error")) return

            var jsonStr = result.trim()
            if (jsonStr.startsWith("\"") && jsonStr.endsWith("\"")) {
                jsonStr = jsonStr.substring(1, jsonStr.length - 1)
            }
            jsonStr = jsonStr.replace("\\\"", "\"")

            val json = JSONObject(jsonStr)
            val total = json.optInt("total", 0)
            val loaded = json.optInt("loaded", 0)
            val pending = json.optInt("pending", 0)
            val videos = json.optInt("videos", 0)

            TddLogger.d(TAG, "webDetail imageLoad: total=$total, loaded=$loaded, pending=$pending, videos=$videos")

            // Pending images or any video can still change the page height. A frozen sync is
            // restarted with eight fresh rounds, while a running chain is left as is.
            if (pending > 0 || videos > 0) {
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

    /**
     * Same parsing as handleImageLoadResult, but only the videos count decides whether a frozen
     * height sync restarts.
     */
    private fun handleVideoDetectionResult(result: String?) {
        try {
            if (result.isNullOrBlank() || result.startsWith("error")) return

            var jsonStr = result.trim()
            if (jsonStr.startsWith("\"") && jsonStr.endsWith("\"")) {
                jsonStr = jsonStr.substring(1, jsonStr.length - 1)
            }
            jsonStr = jsonStr.replace("\\\"", "\"")

            val json = JSONObject(jsonStr)
            val videos = json.optInt("videos", 0)

            if (videos > 0) {
                TddLogger.d(TAG, "webDetail detected $videos videos, will extend height sync")

                if (isDetailHeightSyncFrozen) {
                    isDetailHeightSyncFrozen = false
                    scheduleDetailWebViewHeightSync()
                }
            }
        } catch (e: Exception) {
            TddLogger.e(TAG, "handleVideoDetectionResult error: ${e.message}", e)
        }
    }

    /**
     * A fallback for gestures whose UP or CANCEL never reaches the listener. After 800 ms without
     * events, it clears interaction, resets the direction and lets the scroll view intercept
     * again, so sync rounds resume measuring.
     */
    private fun scheduleTouchRecover() {
        touchRecoverTask?.let { binding.webViewDetail.removeCallbacks(it) }

        touchRecoverTask = Runnable {
            isInteractingWithDetailWeb = false
            touchDirection = TOUCH_DIRECTION_NONE
            binding.scrollView.requestDisallowInterceptTouchEvent(false)
            TddLogger.d(TAG, "webDetail touch recover")
        }

        binding.webViewDetail.postDelayed(touchRecoverTask!!, TOUCH_RECOVER_DELAY_MS)
    }

    /**
     * Cancels and drops the recovery task; called when a gesture ends normally and in onDestroy.
     */
    private fun clearTouchRecover() {
        touchRecoverTask?.let { binding.webViewDetail.removeCallbacks(it) }
        touchRecoverTask = null
    }

    /**
     * An id of zero or less, including a missing extra, shows the unavailable state without a
     * request. On success with data, the content views are shown and bound. Otherwise
     * ITEM_NOT_EXIST shows the unavailable state, unauthorized codes start login, and anything
     * else shows the error view.
     */
    internal fun loadProductData() {
        val itemId = intent.getIntExtra(EXTRA_PRODUCT_ID, 0)
        if (itemId <= 0) {
            TddLogger.e(TAG, "[ItemDetail] invalid itemId=$itemId")
            showItemUnavailableState(null)
            return
        }

        lifecycleScope.http(
            { profileService.getItemDetail(itemId) },
            response = { response ->
                val detail = response.data
                if (response.success && detail != null) {
                    showDetailContentState()
                    bindProductDetail(detail)
                } else {
                    // The backend message, or the generic load-failure string when it is null or
                    // blank; used only by the final error branch.
                    val backendMessage = response.message.takeIf { !it.isNullOrBlank() } ?: getString(CoreUiR.string.failed_load_data)
                    if (response.code.equals(ITEM_NOT_EXIST_CODE, ignoreCase = true)) {
                        showItemUnavailableState(response.message)
                    } else if (isUnauthorizedCode(response.code)) {
                        handleUnauthorizedAndLogin("business_code_${response.code}", response.message ?: "登录状态已失效，请重新登录")
                    } else {
                        showLoadErrorView(backendMessage, null)
                    }
                }
            },
            error = { error ->
                if (isUnauthorizedException(error)) {
                    TddLogger.e(TAG, "[ItemDetail] request unauthorized itemId=$itemId, type=${error.javaClass.simpleName}, message=${error.message}")
                    handleUnauthorizedAndLogin("http_exception_401", "登录状态已失效，请重新登录")
                    return@http
                }
                val errorMessage = error.message.takeIf { !it.isNullOrBlank() } ?: getString(CoreUiR.string.failed_load_data)
                TddLogger.e(TAG, "[ItemDetail] request exception itemId=$itemId, type=${error.javaClass.simpleName}, message=${error.message}", error)
                showLoadErrorView(errorMessage, null)
            },
            loadingPolicy = LoadingPolicy.PAGE,
            loadingHost = this
        )
    }

    /**
     * Business errors reported outside the response lambda are mapped the same way. The two codes
     * handled here return true, and all others go to the base implementation.
     */
    override fun onApiBusinessError(code: String?, message: String?): Boolean {
        if (code.equals(ITEM_NOT_EXIST_CODE, ignoreCase = true)) {
            showItemUnavailableState(message)
            return true
        }
        if (isUnauthorizedCode(code)) {
            TddLogger.e(TAG, "[ItemDetail] business unauthorized code=$code, message=$message")
            handleUnauthorizedAndLogin("business_code_$code", message ?: "登录状态已失效，请重新登录")
            return true
        }
        return super.onApiBusinessError(code, message)
    }

    /**
     * Matches "UNAUTHORIZED" in any case or exactly "401". Null, blank or other codes such as
     * "403" give false.
     */
    private fun isUnauthorizedCode(code: String?): Boolean {
        return !code.isNullOrBlank() && (code.equals(ITEM_UNAUTHORIZED_CODE, ignoreCase = true) || code == HTTP_UNAUTHORIZED_CODE.toString())
    }

    /**
     * Only a Retrofit HttpException with status 401 counts. Network failures and other exceptions
     * fall through to the generic error view.
     */
    private fun isUnauthorizedException(error: Exception): Boolean {
        return error is HttpException && error.code() == HTTP_UNAUTHORIZED_CODE
    }

    /**
     * Only one login flow runs at a time. Tokens are cleared and the message shown before any
     * login path starts. A successful one-tap verify reloads at once. A failed one, or
     * preverification not being ready, opens phone login with pendingReloadAfterLogin still set,
     * so onResume reloads once the user is logged in.
     */
    private fun handleUnauthorizedAndLogin(source: String, message: String) {
        if (isAuthorizingAfter401) {
            TddLogger.d(TAG, "[ItemDetailAuth] 登录流程进行中，忽略重复触发 source=$source")
            return
        }
        isAuthorizingAfter401 = true
        pendingReloadAfterLogin = true

        TokenUtils.clearTokens()
        ToastUtils.show(message)
        TddLogger.d(TAG, "[ItemDetailAuth] 触发登录流程 source=$source, preVerifyReady=${PreVerifyManager.isPreVerifySuccess()}")

        if (PreVerifyManager.isPreVerifySuccess()) {
            MobUtils.doVerify { isSuccess, authResult, errorMsg ->
                if (isSuccess && authResult != null) {
                    TddLogger.d(TAG, "[ItemDetailAuth] 秒验登录成功，自动重试详情接口")
                    // Both flags are cleared before the reload, so a new unauthorized result from
                    // that reload can start login again and onResume does not reload a second
                    // time.
                    isAuthorizingAfter401 = false
                    pendingReloadAfterLogin = false
                    loadProductData()
                } else {
                    TddLogger.e(TAG, "[ItemDetailAuth] 秒验登录失败，转手机号登录: $errorMsg")
                    isAuthorizingAfter401 = false
                    navigateToPhoneLogin()
                }
            }
        } else {
            isAuthorizingAfter401 = false
            navigateToPhoneLogin()
        }
    }

    /**
     * If the router cannot open the login page, a toast is shown. pendingReloadAfterLogin stays
     * set, so a later return with a logged-in user still reloads.
     */
    private fun navigateToPhoneLogin() {
        val opened = AccountRouter.openPhoneLogin(this)
        if (!opened) {
            ToastUtils.show("未找到登录页面")
            TddLogger.e(TAG, "[ItemDetailAuth] open phone login failed")
        }
    }

    /**
     * Mirror of showItemUnavailableState: together these two switch between the content and the
     * unavailable layout.
     */
    private fun showDetailContentState() {
        binding.layoutItemUnavailable.visibility = View.GONE
        binding.scrollView.visibility = View.VISIBLE
        binding.llBottom.visibility = View.VISIBLE
    }

    /**
     * Hides the scroll content and bottom bar and shows the unavailable layout with its fixed
     * title string.
     */
    private fun showItemUnavailableState(message: String?) {
        binding.scrollView.visibility = View.GONE
        binding.llBottom.visibility = View.GONE
        binding.layoutItemUnavailable.visibility = View.VISIBLE
        binding.tvItemUnavailableTitle.text = getString(R.string.item_unavailable_title)
    }

    /**
     * Stores the detail for the pay, coupon and study handlers, then fills the header, prices and
     * validity. A purchased item hides pricing, coupon and the bottom bar and shows the study
     * entry. Otherwise the coupon state is bound. The detail URL is loaded on every bind, so a
     * reload after payment loads it again.
     */
    private fun bindProductDetail(detail: ItemDetailResponse) {
        currentItemDetail = detail

        if (!detail.name.isNullOrBlank()) {
            binding.simpleTitleBarView.setTitle(detail.name)
        }

        Glide.with(this)
            .load(detail.cover)
            .into(binding.ivProductImage)

        binding.llTopPrice.visibility = View.VISIBLE
        binding.layoutBottomBar.visibility = View.VISIBLE

        binding.tvProductDesc.text = detail.description
        binding.tvOriginalPrice.apply {
            // Setting the flags replaces the paint's previous flags, leaving the strike-through
            // together with anti-aliasing.
            paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            paint.isAntiAlias = true
            text = "¥${detail.originalPrice}"
        }

        // A validity string that is empty after trimming hides the view and clears its text, so no
        // stale value from an earlier bind stays visible.
        val rightsValidity = detail.rightsValidity?.trim().orEmpty()
        if (rightsValidity.isNotEmpty()) {
            binding.tvRightsValidity.visibility = View.VISIBLE
            binding.tvRightsValidity.text = rightsValidity
        } else {
            binding.tvRightsValidity.visibility = View.GONE
            binding.tvRightsValidity.text = ""
        }

        // The coupon is preselected whenever it is usable, so every fresh bind, including a reload
        // after payment, resets the user's earlier deselection.
        isCouponSelected = isCouponAvailable(detail)
        binding.tvCurrentPrice.text = detail.price.toString()
        binding.tvCouponLabel.visibility = View.GONE

        if (detail.purchased) {
            binding.tvPurchased.visibility = View.VISIBLE
            binding.tvToStudy.visibility = View.VISIBLE
            binding.llTopPrice.visibility = View.GONE
            binding.llCouponTip.visibility = View.GONE
            binding.layoutBottomBar.visibility = View.GONE
            binding.tvDiscountAmountTip.apply {
                visibility = View.INVISIBLE
                text = ""
            }
        } else {
            binding.tvPurchased.visibility = View.GONE
            binding.tvToStudy.visibility = View.GONE
            bindPriceAndCoupon(detail)
        }

        detail.detailUrl?.let { binding.webViewDetail.loadUrl(it) }
    }

    /**
     * Chooses between the coupon layout and the no-coupon layout using the same availability test
     * as the coupon row and pay button.
     */
    private fun bindPriceAndCoupon(detail: ItemDetailResponse) {
        if (isCouponAvailable(detail)) {
            bindCoupon(detail)
        } else {
            bindNoCoupon(detail)
        }
    }

    /**
     * With the coupon selected, the discounted price is shown, plus couponDesc when it is not
     * blank. Otherwise the base price is shown and the tip is hidden. The tip uses INVISIBLE, so
     * it keeps its space and the layout does not jump when toggling.
     */
    private fun bindCoupon(detail: ItemDetailResponse) {
        binding.llCouponTip.visibility = View.VISIBLE
        binding.layoutCouponContent.isSelected = isCouponSelected
        binding.ivCouponCheck.isSelected = isCouponSelected
        binding.tvCouponName.text = detail.couponName
        binding.tvDiscountAmount.text = detail.discountAmount.toString()

        if (isCouponSelected) {
            binding.tvPriceAfterDiscount.text = detail.priceAfterDiscount.toString()
            val couponDesc = detail.couponDesc?.takeIf { it.isNotBlank() }
            if (couponDesc != null) {
                binding.tvDiscountAmountTip.visibility = View.VISIBLE
                binding.tvDiscountAmountTip.text = couponDesc
            } else {
                binding.tvDiscountAmountTip.apply {
                    visibility = View.INVISIBLE
                    text = ""
                }
            }
        } else {
            binding.tvPriceAfterDiscount.text = detail.price.toString()
            binding.tvDiscountAmountTip.apply {
                visibility = View.INVISIBLE
                text = ""
            }
        }
    }

    /**
     * Hides the coupon row, clears its selected states and tip, and shows the base price as the
     * final price.
     */
    private fun bindNoCoupon(detail: ItemDetailResponse) {
        binding.llCouponTip.visibility = View.GONE
        binding.layoutCouponContent.isSelected = false
        binding.ivCouponCheck.isSelected = false
        binding.tvDiscountAmountTip.apply {
            visibility = View.INVISIBLE
            text = ""
        }
        binding.tvPriceAfterDiscount.text = detail.price.toString()
    }

    /**
     * A coupon counts only when useCoupon is true, couponName is not blank, and both
     * discountAmount and priceAfterDiscount are present. If any one is missing, the page behaves
     * as if there is no coupon.
     */
    private fun isCouponAvailable(detail: ItemDetailResponse): Boolean {
        return detail.useCoupon &&
                !detail.couponName.isNullOrBlank() &&
                detail.discountAmount != null &&
                detail.priceAfterDiscount != null
    }

    private fun onPayButtonClick() {
        val detail = currentItemDetail ?: run {
            TddLogger.e(TAG, "[PayButton] currentItemDetail is null")
            return
        }
        // Set before launching payment, so the next onResume refreshes the detail and can show the
        // purchased state.
        pendingReloadAfterPayment = true

        // Available and selected passes the detail unchanged. Available but deselected passes a
        // copy with useCoupon false. Unavailable passes the detail unchanged even if useCoupon is
        // true, for example when couponName is blank.
        val useCoupon = isCouponAvailable(detail) && isCouponSelected
        val detailToPass = if (!useCoupon && isCouponAvailable(detail)) {
            detail.copy(useCoupon = false)
        } else {
            detail
        }

        PaymentConfirmActivity.actionStart(this, detailToPass)
    }

    override fun onDestroy() {
        // Posted tasks are removed through the WebView before destroy is called on it. The delayed
        // script lambdas posted by the inject methods are not tracked here.
        detailHeightSyncTask?.let { binding.webViewDetail.removeCallbacks(it) }
        detailHeightSyncTask = null
        clearTouchRecover()
        binding.webViewDetail.destroy()
        super.onDestroy()
    }

    /**
     * The layout height itself is not reset. After a new first load, applySyncedHeight still only
     * grows past the current lp.height, even though the last applied height has been cleared.
     */
    private fun resetHeightSyncState() {
        isDetailHeightSyncFrozen = false
        lastDetailWebHeight = 0
        detailHeightNoChangeRounds = 0
    }
}
