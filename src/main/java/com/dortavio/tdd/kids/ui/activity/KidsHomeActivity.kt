/*
 * Kids-mode home screen: it binds the layout, wires click handlers to other kids screens, and
 * renders home data, the child's character and a daily watch-limit banner from the view model.
 * initView attaches observers, then asks the view model to initialize and to fetch child info and
 * study settings. Each onResume requests home data, and every resume after the first also
 * refetches child info. Home data arrives as a KidsHomeUiState flow collected while STARTED:
 * content states render, while offline and error states show retry views that force a refresh.
 * Events from KidsEventBus trigger a child-info reload or a forced refresh.
 */
package com.dortavio.tdd.kids.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortavio.tdd.core.util.KidsStudySettingCacheUtils
import com.dortavio.tdd.core.util.ToastUtils
import com.dortavio.tdd.core.util.checkNetworkAvailable
import com.dortavio.tdd.kids.R
import com.dortavio.tdd.kids.databinding.ActivityKidsHomeBinding
import com.dortavio.tdd.kids.presentation.event.KidsEvent
import com.dortavio.tdd.kids.presentation.event.KidsEventBus
import com.dortavio.tdd.kids.presentation.state.KidsHomeUiState
import com.dortavio.tdd.kids.presentation.viewmodel.KidsHomeViewModel
import com.dortavio.tdd.kids.ui.adapter.TodayRecommendAdapter
import com.dortavio.tdd.kids.util.StudyEntryNavigator
import com.dortavio.tdd.model.kids.KidsContentItem
import com.dortavio.tdd.model.kids.KidsHomeData
import com.dortavio.tdd.model.kids.LastWatch
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

/**
 * 儿童模式首页
 * 包含顶部搜索栏、学习进度、学习分类、学习资料等模块
 */
@AndroidEntryPoint
class KidsHomeActivity : Hilt_KidsHomeActivity(), View.OnClickListener {

    /**
     * Assigned in getLayoutView; initView and every observer read it, so reading it before that
     * assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityKidsHomeBinding
    private val viewModel: KidsHomeViewModel by viewModels()
    /**
     * Set on the first render and never cleared here, so a later ColdLoading state does not put
     * the loading view over content already shown.
     */
    private var hasRenderedHomeContent = false
    
    // 缓存最后一次观看的数据
    private var lastWatchData: LastWatch? = null
    /**
     * Copies of the last non-null study setting, so onResume can refresh the banner without
     * waiting for a new emission.
     */
    private var currentDailyLimitSwitch: Boolean = false
    private var currentDailyLimitMinutes: Int = 0
    /**
     * Stays null until userChildInfo emits a non-null value; the avatar click passes it on as is,
     * null included.
     */
    private var currentCharacterId: Long? = null
    
    // 今日推荐适配器
    private lateinit var todayRecommendAdapter: TodayRecommendAdapter
    
    // 屏幕密度（用于水平滚动监听）
    private val fixedDensity by lazy { resources.displayMetrics.density }
    
    // 首次加载标志，非首次恢复时会同时刷新儿童信息
    private var isFirstLoad = true

    companion object {
        /**
         * Starts the screen with no extras; everything it shows is loaded by the view model after
         * launch.
         */
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, KidsHomeActivity::class.java))
        }
    }

    override fun getLayoutView(): View {
        binding = ActivityKidsHomeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        // 顶部栏点击事件
        binding.topBar.btnBack.setOnClickListener(this)
        binding.topBar.btnSearch.setOnClickListener(this)
        binding.topBar.btnFavorite.setOnClickListener(this)
        // 头像点击：选择角色（带上当前角色）
        binding.topBar.root.findViewById<View>(R.id.ivKidsAvatar).setOnClickListener {
            // The id may still be null here if child info has not arrived yet.
            KidsCharacterSelectActivity.actionStart(this, currentCharacterId)
        }
        
        // 最近观看点击事件（整个布局区域）
        binding.layoutRecentlyWatched.setOnClickListener(this)
        // 最近观看卡片点击事件（图片区域）
        binding.cardRecentlyWatched.setOnCardClickListener {
            // 点击图片时跳转到素材列表页
            lastWatchData?.let { lastWatch ->
                KidsMaterialListActivity.actionStart(this, lastWatch.id, lastWatch.product)
            }
        }
        
        // 学习进度跳转按钮
        binding.btnToSeriousScience.setOnClickListener(this)
        binding.btnToDahuaChinese.setOnClickListener(this)
        
        // 滚动到左侧按钮
        binding.btnScrollToLeft.setOnClickListener(this)
        
        // 设置水平滚动监听
        setupScrollListener()
        
        // 设置分类图标点击
        setupCategoryIcons()
        
        // 初始化今日推荐列表
        binding.recyclerTodayRecommend.layoutManager = LinearLayoutManager(
            this, 
            LinearLayoutManager.HORIZONTAL, 
            false
        )
        // A tap on a today-recommend item hands that item to StudyEntryNavigator, which picks the
        // destination.
        todayRecommendAdapter = TodayRecommendAdapter { item ->
            StudyEntryNavigator.openStudy(this, item)
        }
        binding.recyclerTodayRecommend.adapter = todayRecommendAdapter

        // Observers are attached before the initialize and fetch calls below start any loading.
        observeUserChildInfo()
        observeStudySetting()
        observeKidsHomeData()
        viewModel.initializeKidsHome()
        // 加载儿童信息
        loadUserChildInfo()
        // 加载学习专注模式设置
        loadStudySetting()
        // 订阅头像更新和儿童信息更新事件
        observeAvatarUpdateEvent()
    }

    override fun onResume() {
        super.onResume()

        // The first resume only loads home data, because initView has just requested child info;
        // later resumes refetch it too.
        if (isFirstLoad) {
            loadKidsHomeData(force = false)
            isFirstLoad = false
        } else {
            loadUserChildInfo()
            loadKidsHomeData(force = false)
        }
        // Recomputed on each resume because the remaining time depends on studied seconds read at
        // call time, not on the setting alone.
        if (currentDailyLimitSwitch) {
            updateDailyLimitMessage(currentDailyLimitMinutes)
        }
    }

    /**
     * 加载儿童信息
     */
    private fun loadUserChildInfo() {
        viewModel.fetchUserChildInfo()
    }

    /**
     * 加载学习专注模式设置
     */
    private fun loadStudySetting() {
        viewModel.fetchStudySetting()
    }

    private fun observeUserChildInfo() {
        viewModel.userChildInfo.observe(this) { childInfo ->
            childInfo?.let {
                // Null emissions are ignored, so the previous character id is kept.
                currentCharacterId = it.characterId
            }
        }
    }

    private fun observeStudySetting() {
        viewModel.studySetting.observe(this) { setting ->
            if (setting != null) {
                currentDailyLimitSwitch = setting.dailyLimitSwitch
                currentDailyLimitMinutes = setting.dailyLimitMinutes

                // The banner is visible only while the switch is on. A null setting hides it and
                // clears the switch so onResume skips the update, while the stored minutes are
                // left unchanged.
                if (setting.dailyLimitSwitch) {
                    binding.topBar.llMessage.visibility = View.VISIBLE
                    updateDailyLimitMessage(setting.dailyLimitMinutes)
                } else {
                    binding.topBar.llMessage.visibility = View.GONE
                }
            } else {
                currentDailyLimitSwitch = false
                binding.topBar.llMessage.visibility = View.GONE
            }
        }
    }

    /**
     * 更新消息提示文本
     * @param dailyLimitMinutes 配置的每日学习限制时长（分钟）
     */
    private fun updateDailyLimitMessage(dailyLimitMinutes: Int) {
        // 每日上限 - 今日已看
        val remainMinutes = (
            dailyLimitMinutes.coerceAtLeast(0) * 60L -
                KidsStudySettingCacheUtils.getTodayStudiedSeconds()
        ).coerceAtLeast(0L) / 60L
        // Works in seconds and floors to whole minutes. Example: a limit of 30 and 1000 studied
        // seconds gives (1800 − 1000) / 60 = 13. With 2000 seconds the negative difference is
        // clamped to 0, and a negative limit counts as 0.
        binding.topBar.tvMessage.text = "今天还能观看${remainMinutes}分钟哦！"
    }

    /**
     * 订阅头像更新和儿童信息更新事件
     */
    private fun observeAvatarUpdateEvent() {
        // 订阅统一的 Event Bus
        lifecycleScope.launch {
            // This block receives bus events only while the activity is at least STARTED;
            // collection is cancelled on stop and restarted on start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels handling of an earlier event when a newer one arrives;
                // both handlers only call into the view model.
                KidsEventBus.events.collectLatest { event ->
                    when (event) {
                        is KidsEvent.AvatarUpdated -> {
                            // 重新加载儿童信息以更新头像
                            loadUserChildInfo()
                        }
                        is KidsEvent.HomeDataNeedRefresh -> {
                            // Forced, so the refresh is requested even when the home data would
                            // otherwise count as fresh.
                            loadKidsHomeData(force = true)
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * 观察儿童首页界面状态
     */
    private fun observeKidsHomeData() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Plain collect, so every state is handled to completion in order.
                viewModel.kidsHomeUiState.collect { state ->
                    handleKidsHomeUiState(state)
                }
            }
        }
    }

    private fun handleKidsHomeUiState(state: KidsHomeUiState) {
        when (state) {
            KidsHomeUiState.ColdLoading -> {
                // After any content has rendered, cold loading stays silent and the existing
                // content remains visible.
                if (!hasRenderedHomeContent) {
                    startLoading()
                }
            }
            is KidsHomeUiState.ContentFresh -> {
                loadFinished()
                renderHomeData(state.snapshot.payload)
            }
            is KidsHomeUiState.ContentStale -> {
                loadFinished()
                renderHomeData(state.snapshot.payload)
                // Stale content is still rendered. The toast appears only when the reason is
                // exactly "offline".
                if (state.reason == "offline") {
                    ToastUtils.show(getString(com.dortavio.tdd.core.ui.R.string.bad_network_view_tip))
                }
            }
            is KidsHomeUiState.OfflineNoCache -> {
                // Retry first checks connectivity: still offline only shows the toast again,
                // otherwise a forced refresh is requested.
                showBadNetworkView {
                    if (!checkNetworkAvailable(this)) {
                        ToastUtils.show(getString(com.dortavio.tdd.core.ui.R.string.bad_network_view_tip))
                    } else {
                        loadKidsHomeData(force = true)
                    }
                }
            }
            is KidsHomeUiState.FatalError -> {
                // A blank message falls back to the generic load-failure string.
                showLoadErrorView(state.message.ifBlank { getString(com.dortavio.tdd.core.ui.R.string.failed_load_data) }) {
                    loadKidsHomeData(force = true)
                }
            }
        }
    }

    private fun renderHomeData(data: KidsHomeData) {
        hasRenderedHomeContent = true

        // A null lastWatch leaves the cached lastWatchData and the card as they were. A null cover
        // keeps the card's current image.
        data.lastWatch?.let { lastWatch ->
            lastWatchData = lastWatch
            binding.cardRecentlyWatched.apply {
                lastWatch.cover?.let { setImageUrl(it) }
            }
        }

        // The two cards are filled only when at least two items exist. With fewer, they keep
        // whatever an earlier render set.
        if (data.recommendWatch.size >= 2) {
            val recommended1 = data.recommendWatch[0]
            val recommended2 = data.recommendWatch[1]

            binding.cardRecommended1.setData(
                title = recommended1.name ?: "",
                imageUrl = recommended1.cover ?: "",
                tag = "推荐"
            )
            // Listeners are reset on every render, so each card opens the item from the latest
            // data.
            binding.cardRecommended1.setOnCardClickListener {
                openRecommendedCard(recommended1)
            }

            binding.cardRecommended2.setData(
                title = recommended2.name ?: "",
                imageUrl = recommended2.cover ?: "",
                tag = "推荐"
            )
            binding.cardRecommended2.setOnCardClickListener {
                openRecommendedCard(recommended2)
            }
        }

        // The adapter receives the whole list on each render.
        todayRecommendAdapter.updateData(data.todayRecommend)
    }

    private fun loadKidsHomeData(force: Boolean = false) {
        // Non-forced calls come from onResume. Forced calls come from the event bus and the retry
        // views.
        viewModel.refreshKidsHome(force)
    }


    /**
     * Only views registered with this listener in initView reach this dispatch by id.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnBack -> {
                finish()
            }
            R.id.btnSearch -> {
                // 跳转到搜索页
                KidsKeywordSearchActivity.actionStart(this)
            }
            R.id.btnFavorite -> {
                // 跳转到我的收藏页
                KidsFavoriteActivity.actionStart(this)
            }
            R.id.layoutRecentlyWatched -> {
                // 点击最近观看区域，跳转到最近观看页
                KidsRecentWatchActivity.actionStart(this)
            }
            R.id.btnToSeriousScience -> {
                // 跳转到严肃科学页
                KidsPopularScienceActivity.actionStart(this)
            }
            R.id.btnToDahuaChinese -> {
                // 跳转到大话国文页
                KidsChineseLanguageActivity.actionStart(this)
            }
            R.id.btnScrollToLeft -> {
                // 滚动到左侧（起始位置）
                binding.horizontalScrollView.smoothScrollTo(0, 0)
            }
        }
    }

    
    /**
     * 设置水平滚动监听
     * 根据滚动位置显示/隐藏"滚动到左侧"按钮
     */
    private fun setupScrollListener() {
        binding.horizontalScrollView.viewTreeObserver.addOnScrollChangedListener {
            val scrollX = binding.horizontalScrollView.scrollX
            // 当滚动超过600dp时，显示"滚动到左侧"按钮
            if (scrollX >= (600 * fixedDensity).toInt()) {
                // The listener fires on every scroll change, so visibility is written only when it
                // changes. At density 2.0 the threshold is 600 × 2 = 1200 px.
                if (binding.btnScrollToLeft.visibility != View.VISIBLE) {
                    binding.btnScrollToLeft.visibility = View.VISIBLE
                }
            } else {
                if (binding.btnScrollToLeft.visibility != View.GONE) {
                    binding.btnScrollToLeft.visibility = View.GONE
                }
            }
        }
    }
    
    /**
     * 设置分类图标点击事件
     */
    private fun setupCategoryIcons() {
        // 搞抽抽
        binding.categoryIcon1.setOnClickListener {
            KidsKnowledgeAudioActivity.actionStartFunnyPaper(this)
        }
        // 晦涩文言文
        binding.categoryIcon2.setOnClickListener {
            KidsKnowledgeAudioActivity.actionStartClassicalChinese(this)
        }
        // 青菜侦探社
        binding.categoryIcon3.setOnClickListener {
            KidsQingcaiDetectiveActivity.actionStart(this)
        }
        // 地球大冒险（earth_adventure）
        binding.categoryIcon4.setOnClickListener {
            // The id 0 and the product string are fixed here rather than taken from home data.
            KidsMaterialListActivity.actionStart(this, 0, "EARTH_ADVENTURE")
        }
    }

    /**
     * 推荐卡片点击：有 mediaId 时直接播放视频，否则提示资源准备中。
     */
    private fun openRecommendedCard(item: KidsContentItem) {
        // Null, empty or whitespace-only ids all become empty after trim, so they fall through to
        // the toast.
        val mediaId = item.mediaId?.trim().orEmpty()
        if (mediaId.isNotEmpty()) {
            // The trimmed id is passed, and the item's numeric id goes along as a string trace id.
            KidsSimpleVideoPlayActivity.actionStartSingle(
                this,
                mediaId = mediaId,
                videoTitle = item.name ?: "",
                coverUrl = item.cover,
                traceId = item.id.toString(),
            )
            return
        }
        ToastUtils.show("视频资源准备中，请稍后重试")
    }
    
    override fun onDestroy() {
        super.onDestroy()
    }
}
