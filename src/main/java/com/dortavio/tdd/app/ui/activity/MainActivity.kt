/*
 * Hosts the home screen: on creation it reads one-shot extras from the launching intent, picks the
 * page, sets up the home view, and starts separate coroutine requests for study settings, the user
 * badge, the popup ad, the welcome-screen cache and a version check. onResume compares the current
 * login state with lastKnownLoginState. When the user has just logged in, it fetches study
 * settings and the badge again. It also finishes any pending welcome deep link. An internal link
 * first opens a login gateway when the user is logged out, and the link is dropped if the user
 * comes back still logged out. The companion factory methods are how the extras are set, and the
 * capture methods remove them once read.
 */
package com.dortavio.tdd.app.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dortavio.tdd.app.R
import com.dortavio.tdd.app.databinding.ActivityMainBinding
import com.dortavio.tdd.app.presentation.event.main.MainUiEvent
import com.dortavio.tdd.app.presentation.viewmodel.main.MainViewModel
import com.dortavio.tdd.app.ui.dialog.PopupAdDialogFragment
import com.dortavio.tdd.core.auth.MobUtils
import com.dortavio.tdd.core.constants.IntentKeys
import com.dortavio.tdd.core.router.AccountRouter
import com.dortavio.tdd.core.router.UnifiedLinkRouter
import com.dortavio.tdd.core.util.KidsStudySettingCacheUtils
import com.dortavio.tdd.core.util.LoginUtils
import com.dortavio.tdd.core.util.PreVerifyManager
import com.dortavio.tdd.core.util.StartScreenCacheUtils
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.core.util.showToast
import com.dortavio.tdd.network.service.MainService
import com.dortavio.tdd.network.setting.StudySettingFetchResult
import com.dortavio.tdd.network.setting.StudySettingManager
import com.dortavio.tdd.profile.presentation.usecase.RequestLatestVersionUseCase
import com.dortavio.tdd.profile.presentation.usecase.VersionCheckAction
import com.dortavio.tdd.profile.ui.dialog.VersionUpdateDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.system.exitProcess
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /**
     * Used only by the popup-ad and welcome-config requests. Both call it inside coroutines that
     * catch exceptions.
     */
    @Inject
    lateinit var mainService: MainService

    /**
     * Invoked as a function with the installed version code, and returns a VersionCheckAction that
     * checkLatestVersionOnEntry branches on.
     */
    @Inject
    lateinit var requestLatestVersionUseCase: RequestLatestVersionUseCase

    companion object {
        private const val TAG = "MainActivity"
        private const val EXTRA_WELCOME_LINK_TYPE = "extra_welcome_link_type"
        private const val EXTRA_WELCOME_SKIP_LINK = "extra_welcome_skip_link"
        /**
         * No factory shown sets this key, so it is 0 unless another caller adds it.
         * applyEntryIntent and shouldForceRefreshHome read it directly and never remove it.
         */
        private const val EXTRA_TARGET_PAGE = "extra_main_target_page"
        private const val EXTRA_FORCE_REFRESH_HOME = "extra_force_refresh_home"
        /**
         * Read and removed by capturePopupAdAllowFlagFromIntent. The popup ad is requested only
         * when this is true.
         */
        private const val EXTRA_ALLOW_POPUP_ENTRY_REQUEST = "extra_allow_popup_ad_request_on_entry"
        /**
         * Passed as the type argument to getStartScreenBackgroundImage to ask for the popup-ad
         * config.
         */
        private const val POPUP_AD_CONFIG_TYPE = "POPUP_AD"
        /**
         * Compared case-insensitively, so "internal_link" also takes the login-gated path.
         */
        private const val WELCOME_INTERNAL_LINK_TYPE = "INTERNAL_LINK"
        private const val WELCOME_ROUTE_LOGIN_SCENE = "welcome_internal_link"
        /**
         * Compared case-insensitively with the welcome config's isDisplay. A null isDisplay never
         * matches.
         */
        private const val DISPLAY_FLAG = "DISPLAY"
        /**
         * These three defaults are written only when the study-setting fetch fails and no cache
         * exists yet.
         */
        private const val DEFAULT_DAILY_LIMIT_SWITCH = false
        private const val DEFAULT_DAILY_LIMIT_MINUTES = 24
        private const val DEFAULT_AUTO_PLAY_SWITCH = false

        /**
         * 跳转到主页面
         * @param context 上下文
         */
        fun actionStart(context: Context, allowPopupAdRequestOnEntry: Boolean = false) {
            // Sets only the popup-allow flag, so no welcome route is captured on entry.
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra(EXTRA_ALLOW_POPUP_ENTRY_REQUEST, allowPopupAdRequestOnEntry)
            context.startActivity(intent)
        }

        fun actionStartFromWelcome(
            context: Context,
            linkType: String,
            skipLink: String,
            allowPopupAdRequestOnEntry: Boolean = false
        ) {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra(EXTRA_ALLOW_POPUP_ENTRY_REQUEST, allowPopupAdRequestOnEntry)
            // Blank values are left out of the intent. The capture step treats a missing skipLink
            // as "no route", so a linkType without a skipLink is ignored.
            if (linkType.isNotBlank()) {
                intent.putExtra(EXTRA_WELCOME_LINK_TYPE, linkType)
            }
            if (skipLink.isNotBlank()) {
                intent.putExtra(EXTRA_WELCOME_SKIP_LINK, skipLink)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Assigned in getLayoutView. Reading it before that throws.
     */
    private lateinit var binding: ActivityMainBinding
    private val viewModel: MainViewModel by viewModels()

    // 用于双击退出拦截
    private var exitTime = 0L

    // 上次记录的登录态，用于在 onResume 中识别登录状态切换
    private var lastKnownLoginState: Boolean = false

    // 进入首页时需要先处理的欢迎页深链路由
    private var pendingWelcomeLinkType: String = ""
    /**
     * Together with pendingWelcomeLinkType, a blank value here means no route is pending.
     */
    private var pendingWelcomeSkipLink: String = ""
    /**
     * True while a login gateway opened for an internal welcome link is outstanding. It stops a
     * second gateway from opening and lets onResume cancel the route if login did not finish.
     */
    private var waitingWelcomeRouteLogin: Boolean = false
    /**
     * Set from the "extra_skip_popup_ad_on_entry" extra. It vetoes the popup even when the allow
     * flag is true.
     */
    private var skipPopupAdOnEntry = false
    private var allowPopupAdRequestOnEntry = false

    /**
     * 初始化视图
     */
    override fun initView() {
        // The three capture calls must run before anything reads the pending-route or popup flags.
        // They also remove their extras so a later read of the same intent finds nothing.
        captureWelcomeRouteFromIntent(intent)
        capturePopupAdAllowFlagFromIntent(intent)
        capturePopupAdSkipFlagFromIntent(intent)
        applyEntryIntent()

        // 初始化 HomeView
        binding.homeView.init(supportFragmentManager, viewModel)
        // The home fragment is force-refreshed only when the force flag is set and the target page
        // is 0. Any other page ignores the flag.
        if (shouldForceRefreshHome()) {
            binding.homeView.refreshCurrentFragment(true)
        }

        val isLoggedIn = LoginUtils.isLoggedIn()
        // Seeds the baseline that onResume compares against to detect a logged-out to logged-in
        // change.
        lastKnownLoginState = isLoggedIn

        // 未登录时执行预验证，已登录时拉取学习设置
        if (!isLoggedIn) {
            // Logged-out users get one-tap-login pre-verification. Logged-in users get study
            // settings instead. The two never both run from here.
            performPreVerify()
        } else {
            fetchAndCacheStudySetting(reason = "initView")
        }

        // Starts the collectors before the badge request so the result reaches updateBadgeStatus.
        // Logged-out users get the red dot cleared directly.
        observeUserBadge()
        if (isLoggedIn) {
            requestUserBadge(reason = "initView")
        } else {
            updateBadgeStatus(false)
        }

        // 仅在入口允许且未要求跳过时请求弹窗配置
        if (shouldRequestPopupAdOnEntry()) {
            fetchPopupAdConfig()
        } else {
            TddLogger.d(
                TAG,
                "[PopupAd] 本次入口不请求弹窗: allowPopupAdRequestOnEntry=$allowPopupAdRequestOnEntry, skipPopupAdOnEntry=$skipPopupAdOnEntry"
            )
        }

        // 每次进入 MainActivity 都请求并缓存欢迎页配置
        fetchAndCacheWelcomeConfig()

        // 每次进入主页都请求最新版本，进行强制/建议更新弹窗判断
        checkLatestVersionOnEntry()
        // The welcome deep link is consumed by the onResume that follows (which also runs right after
        // this first creation): consumed here, the gateway it opens was taken as cancelled by that onResume.
    }

    override fun onResume() {
        super.onResume()
        val isLoggedIn = LoginUtils.isLoggedIn()
        // Refetches when the user has just logged in, or when already logged in but the
        // study-setting cache is missing. A logged-out user never triggers it.
        if (isLoggedIn && (!lastKnownLoginState || !KidsStudySettingCacheUtils.hasStudySettingCache())) {
            fetchAndCacheStudySetting(reason = "onResume_login_transition_or_cache_miss")
        }
        // The badge is requested only on the login change. While logged out, the red dot is
        // cleared on every resume.
        if (isLoggedIn && !lastKnownLoginState) {
            // 仅在“未登录 -> 已登录”切换时触发，避免重复请求
            requestUserBadge(reason = "onResume_login_transition")
        } else if (!isLoggedIn) {
            updateBadgeStatus(false)
        }

        // Example: an INTERNAL_LINK while logged out. The first resume after creation opens the
        // gateway and sets waiting to true. On the next resume, if the user is still logged out,
        // the route is cleared. If the user is logged in, consumePendingWelcomeRoute routes it.
        if (pendingWelcomeSkipLink.isNotBlank()) {
            if (waitingWelcomeRouteLogin && !isLoggedIn) {
                TddLogger.d(TAG, "[WelcomeRoute] 登录未完成，取消本次路由")
                clearPendingWelcomeRoute()
                waitingWelcomeRouteLogin = false
            } else {
                consumePendingWelcomeRoute(reason = "onResume")
            }
        }

        // Updated last so the checks above compare against the state from the previous resume.
        lastKnownLoginState = isLoggedIn
    }

    /**
     * 捕获并清理欢迎页传入的深链路由参数，避免重复触发。
     */
    private fun captureWelcomeRouteFromIntent(entryIntent: Intent?) {
        // A missing or whitespace-only skipLink returns early and leaves any earlier pending route
        // and the extras as they are.
        val skipLink = entryIntent?.getStringExtra(EXTRA_WELCOME_SKIP_LINK)?.trim().orEmpty()
        if (skipLink.isBlank()) {
            return
        }
        val linkType = entryIntent?.getStringExtra(EXTRA_WELCOME_LINK_TYPE)?.trim().orEmpty()
        pendingWelcomeLinkType = linkType
        pendingWelcomeSkipLink = skipLink
        // A new capture always starts without a pending login wait.
        waitingWelcomeRouteLogin = false

        entryIntent?.removeExtra(EXTRA_WELCOME_LINK_TYPE)
        entryIntent?.removeExtra(EXTRA_WELCOME_SKIP_LINK)
        TddLogger.d(TAG, "[WelcomeRoute] 捕获待处理路由: linkType=$pendingWelcomeLinkType, skipLink=$pendingWelcomeSkipLink")
    }

    private fun capturePopupAdAllowFlagFromIntent(entryIntent: Intent?) {
        // Missing intent or extra counts as false. The extra is removed right after reading, so
        // the decision is not taken twice from this intent.
        allowPopupAdRequestOnEntry = entryIntent?.getBooleanExtra(EXTRA_ALLOW_POPUP_ENTRY_REQUEST, false) ?: false
        entryIntent?.removeExtra(EXTRA_ALLOW_POPUP_ENTRY_REQUEST)
    }

    private fun capturePopupAdSkipFlagFromIntent(entryIntent: Intent?) {
        skipPopupAdOnEntry = entryIntent?.getBooleanExtra("extra_skip_popup_ad_on_entry", false) ?: false
        entryIntent?.removeExtra("extra_skip_popup_ad_on_entry")
    }

    /**
     * 消费待处理的欢迎页路由。
     * 内链在未登录时先拉登录网关，其余链接直接交给 [UnifiedLinkRouter]。
     */
    private fun consumePendingWelcomeRoute(reason: String) {
        // Guard for callers other than onResume, which already checks this.
        if (pendingWelcomeSkipLink.isBlank()) {
            return
        }

        val linkType = pendingWelcomeLinkType
        val skipLink = pendingWelcomeSkipLink
        if (linkType.equals(WELCOME_INTERNAL_LINK_TYPE, ignoreCase = true)) {
            val isLoggedIn = LoginUtils.isLoggedIn()
            if (!isLoggedIn) {
                // A gateway is already open for this route, so the method returns without opening
                // another. onResume settles it on the next resume.
                if (waitingWelcomeRouteLogin) {
                    return
                }
                waitingWelcomeRouteLogin = true
                // If the gateway cannot open, the route is dropped at once instead of waiting for
                // a resume that would cancel it.
                val opened = AccountRouter.openLoginGateway(
                    this,
                    IntentKeys.LOGIN_RETURN_TO_CALLER,
                    WELCOME_ROUTE_LOGIN_SCENE
                )
                TddLogger.d(TAG, "[WelcomeRoute] INTERNAL_LINK 未登录，拉起登录网关: trigger=$reason, launched=$opened")
                if (!opened) {
                    clearPendingWelcomeRoute()
                    waitingWelcomeRouteLogin = false
                }
                return
            }
        }

        // Reached for non-internal links, or internal links while logged in. The pending state is
        // cleared whatever the RouteResult, so each captured link is routed at most once.
        val result = UnifiedLinkRouter.route(this, linkType, skipLink)
        TddLogger.d(TAG, "[WelcomeRoute] 执行路由: trigger=$reason, linkType=$linkType, skipLink=$skipLink, result=$result")
        clearPendingWelcomeRoute()
        waitingWelcomeRouteLogin = false
    }

    private fun applyEntryIntent() {
        // Clamped to 0..1, so 5 becomes 1 and -1 becomes 0 before it reaches the view model.
        val targetPage = (intent?.getIntExtra(EXTRA_TARGET_PAGE, 0) ?: 0).coerceIn(0, 1)
        viewModel.setPage(targetPage)
    }

    private fun shouldForceRefreshHome(): Boolean {
        val forceRefresh = intent?.getBooleanExtra(EXTRA_FORCE_REFRESH_HOME, false) ?: false
        val targetPage = intent?.getIntExtra(EXTRA_TARGET_PAGE, 0) ?: 0
        // Example: force=true with page=1 returns false, so only the first page is refreshed.
        return forceRefresh && targetPage == 0
    }

    /**
     * 执行一键登录预取号/预验证
     */
    private fun performPreVerify() {
        // 重置预登录状态
        PreVerifyManager.setPreVerifyStatus(false)
        // The status is reset to false before the async callback, so readers see false until the
        // callback reports success.
        MobUtils.preVerify { isSuccess ->
            PreVerifyManager.setPreVerifyStatus(isSuccess)
            if (isSuccess) {
                TddLogger.d(TAG, "秒验预登录成功")
            } else {
                TddLogger.e(TAG, "秒验预登录失败")
            }
        }
    }

    /**
     * 观察 UI 状态中的徽章数据，并控制个人页红点展示
     */
    private fun observeUserBadge() {
        // repeatOnLifecycle cancels both collectors when the activity drops below STARTED and
        // restarts them when it starts again.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // States with a null userBadge are skipped, so the red dot keeps its last
                    // value.
                    viewModel.uiState.collect { state ->
                        state.userBadge?.let {
                            TddLogger.d(TAG, "用户徽章: $it")
                            updateBadgeStatus(it.mineBadge)
                        }
                    }
                }
                launch {
                    // Only ShowError events are handled, and only by logging. Other events are
                    // ignored.
                    viewModel.events.collect { event ->
                        if (event is MainUiEvent.ShowError) {
                            TddLogger.e(TAG, "获取徽章失败: ${event.message}")
                        }
                    }
                }
            }
        }
    }

    /**
     * Logged-out callers are skipped here too, even though initView and onResume already check
     * login state.
     */
    private fun requestUserBadge(reason: String) {
        if (!LoginUtils.isLoggedIn()) {
            TddLogger.d(TAG, "跳过用户徽章请求: reason=$reason, isLoggedIn=false")
            return
        }
        TddLogger.d(TAG, "开始请求用户徽章: reason=$reason")
        viewModel.getUserBadge()
    }

    /**
     * 拉取学习设置并缓存，失败且无缓存时写入默认值
     */
    private fun fetchAndCacheStudySetting(reason: String) {
        lifecycleScope.launch {
            // The reason is prefixed with "MainActivity:" so the manager can tell which trigger
            // made the request.
            when (val result = StudySettingManager.fetchAndCache("MainActivity:$reason")) {
                is StudySettingFetchResult.Success -> {
                    TddLogger.d(
                        TAG,
                        "学习设置缓存成功: reason=$reason, fromCache=${result.fromCache}, snapshot=${result.snapshot}"
                    )
                }

                is StudySettingFetchResult.Failure -> {
                    // An existing cache, even an old one, is never overwritten with defaults.
                    // Defaults are written only when there is nothing cached.
                    if (!KidsStudySettingCacheUtils.hasStudySettingCache()) {
                        KidsStudySettingCacheUtils.saveStudySetting(
                            DEFAULT_DAILY_LIMIT_SWITCH,
                            DEFAULT_DAILY_LIMIT_MINUTES,
                            DEFAULT_AUTO_PLAY_SWITCH
                        )
                        TddLogger.w(
                            TAG,
                            "学习设置请求失败且无缓存，写入默认缓存: reason=$reason, " +
                                "dailyLimitSwitch=$DEFAULT_DAILY_LIMIT_SWITCH, " +
                                "dailyLimitMinutes=$DEFAULT_DAILY_LIMIT_MINUTES, " +
                                "autoPlaySwitch=$DEFAULT_AUTO_PLAY_SWITCH"
                        )
                    }
                    // Logged on every failure, including the case where defaults were just
                    // written.
                    TddLogger.w(
                        TAG,
                        "学习设置请求失败: reason=$reason, message=${result.message}, fallback=${result.fallbackSnapshot}, fromCache=${result.fromCache}"
                    )
                }
            }
        }
    }

    /**
     * 请求开机弹窗广告配置，配置了图片时展示弹窗
     */
    private fun fetchPopupAdConfig() {
        lifecycleScope.launch {
            try {
                // A thrown exception, such as a network error, ends in the catch below and shows
                // no dialog.
                val response = mainService.getStartScreenBackgroundImage(POPUP_AD_CONFIG_TYPE)
                if (!response.success) {
                    TddLogger.w(TAG, "[PopupAd] 请求失败: message=${response.message}")
                    return@launch
                }

                val config = response.data
                val image = config?.image?.trim().orEmpty()
                // The image is trimmed first, so an image of only spaces counts as not configured.
                // Link values can be empty and still show the dialog.
                if (image.isBlank()) {
                    TddLogger.d(TAG, "[PopupAd] 未配置图片，不展示弹窗")
                    return@launch
                }
                val linkType = config?.linkType?.trim().orEmpty()
                val link = config?.link?.trim().orEmpty()
                showPopupAdDialog(imageUrl = image, linkType = linkType, link = link)
            } catch (e: Exception) {
                TddLogger.e(TAG, "[PopupAd] 请求异常", e)
            }
        }
    }

    /**
     * 进入主页即触发最新版本请求，并在需要时弹出更新弹窗。
     */
    private fun checkLatestVersionOnEntry() {
        lifecycleScope.launch {
            // Taken before the request. The same value is logged next to the latest version.
            val localVersionCode = getLocalVersionCode()
            when (val action = requestLatestVersionUseCase(localVersionCode)) {
                is VersionCheckAction.Success -> {
                    TddLogger.d(
                        TAG,
                        "[VersionCheck] latest=${action.latestVersionCode}, local=$localVersionCode, hasUpdate=${action.hasUpdate}, forceUpdate=${action.forceUpdate}"
                    )
                    // The activity may have closed while the request was suspended, so it is
                    // checked again before showing the dialog.
                    if (!action.hasUpdate || isFinishing || isDestroyed) {
                        return@launch
                    }

                    VersionUpdateDialogFragment.show(
                        supportFragmentManager,
                        action.latestVersionName,
                        action.updateContent,
                        action.forceUpdate,
                    )
                }

                VersionCheckAction.NetworkError -> {
                    TddLogger.w(TAG, "[VersionCheck] request latest version network error")
                }

                is VersionCheckAction.Failed -> {
                    TddLogger.w(TAG, "[VersionCheck] request latest version failed: ${action.message}")
                }
            }
        }
    }

    private fun getLocalVersionCode(): Int {
        return runCatching {
            // The long version code is narrowed with toInt. If reading the package info throws, 1
            // is used as the local version.
            PackageInfoCompat.getLongVersionCode(packageManager.getPackageInfo(packageName, 0)).toInt()
        }.getOrElse { throwable ->
            TddLogger.e(TAG, "[VersionCheck] get local version failed: ${throwable.message}")
            1
        }
    }

    /**
     * 每次进入首页都请求并缓存欢迎页配置，不满足展示条件或请求失败时清理缓存
     */
    private fun fetchAndCacheWelcomeConfig() {
        lifecycleScope.launch {
            try {
                // Unlike the popup request, every failure path here clears the cached config, so a
                // stale welcome screen is not kept.
                val response = mainService.getStartScreenConfig()
                if (!response.success) {
                    StartScreenCacheUtils.clearStartScreenCache()
                    TddLogger.w(TAG, "[WelcomeCache] 请求失败: message=${response.message}")
                    return@launch
                }

                val config = response.data
                val isDisplay = config?.isDisplay.equals(DISPLAY_FLAG, ignoreCase = true)
                // Caching happens only with a non-null config whose isDisplay matches
                // DISPLAY_FLAG. Anything else clears the cache.
                if (config == null || !isDisplay) {
                    StartScreenCacheUtils.clearStartScreenCache()
                    TddLogger.d(
                        TAG,
                        "[WelcomeCache] 配置不满足展示条件，清理缓存: hasConfig=${config != null}, isDisplay=${config?.isDisplay}"
                    )
                    return@launch
                }

                StartScreenCacheUtils.cacheStartScreenConfig(config)
                TddLogger.d(
                    TAG,
                    "[WelcomeCache] 缓存更新成功: countdown=${config.countdown}, isSkip=${config.isSkip}"
                )
            } catch (e: Exception) {
                StartScreenCacheUtils.clearStartScreenCache()
                TddLogger.e(TAG, "[WelcomeCache] 请求异常", e)
            }
        }
    }

    /**
     * 展示开机弹窗广告
     * @param imageUrl 广告图链接
     * @param linkType 链接类型
     * @param link 链接目标
     */
    private fun showPopupAdDialog(imageUrl: String, linkType: String, link: String) {
        // Looks for an existing dialog by tag so a second request cannot stack a second popup.
        if (isFinishing || isDestroyed) return
        if (supportFragmentManager.findFragmentByTag("PopupAdDialogFragment") != null) {
            return
        }

        // The click is passed to handlePopupAdClick through the fragment's listener, and its
        // Boolean result goes back to the fragment.
        PopupAdDialogFragment.newInstance(imageUrl, linkType, link)
            .setOnAdClickListener { clickedLinkType, clickedLink ->
                handlePopupAdClick(clickedLinkType, clickedLink)
            }
            .show(supportFragmentManager, "PopupAdDialogFragment")
    }

    /**
     * 处理弹窗广告点击事件，交给 [UnifiedLinkRouter] 分发
     *
     * @param linkType 链接类型
     * @param link 链接目标
     * @return Boolean 是否已成功打开
     */
    private fun handlePopupAdClick(linkType: String, link: String): Boolean {
        val result = UnifiedLinkRouter.route(this, linkType, link)
        TddLogger.d(TAG, "[PopupAd] 点击广告: linkType=$linkType, link=$link, result=$result")
        // True only for RouteResult.OPENED. Every other result reports false.
        return result == UnifiedLinkRouter.RouteResult.OPENED
    }

    /**
     * 获取布局视图
     * @return 视图
     */
    override fun getLayoutView(): View {
        // Creates binding. initView relies on this having happened first.
        binding = ActivityMainBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * 保存实例状态
     * @param outState 实例状态
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // 不保存实例状态
    }

    /**
     * 按键按下
     * @param keyCode 按键代码
     * @param event 事件
     * @return 是否处理按键事件
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Every back press goes to exit(), and super.onKeyDown is not reached for the back key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 退出程序
     */
    private fun exit() {
        // Example: presses at t and t+1500 ms end the process. Presses at t and t+2500 ms show the
        // toast again and reset exitTime.
        if (System.currentTimeMillis() - exitTime > 2000) {
            showToast(getString(R.string.exit_program))
            exitTime = System.currentTimeMillis()
        } else {
            // Ends the whole process right away without finishing the activity first.
            exitProcess(0) // 直接退出
        }
    }

    /**
     * 更新徽章状态
     * @param hasBadge 是否有徽章
     */
    fun updateBadgeStatus(hasBadge: Boolean) {
        // Public so it can be called from outside this class. It is also called from the badge
        // collector and the login checks.
        binding.homeView.setRedDotVisible(hasBadge)
    }

    /**
     * 清理待处理欢迎页路由状态
     */
    private fun clearPendingWelcomeRoute() {
        // Does not touch waitingWelcomeRouteLogin. Each caller resets that flag itself.
        pendingWelcomeLinkType = ""
        pendingWelcomeSkipLink = ""
    }

    private fun shouldRequestPopupAdOnEntry(): Boolean {
        // The popup needs the allow flag set and the skip flag unset. For example, allow=true with
        // skip=true gives false.
        return allowPopupAdRequestOnEntry && !skipPopupAdOnEntry
    }

}
