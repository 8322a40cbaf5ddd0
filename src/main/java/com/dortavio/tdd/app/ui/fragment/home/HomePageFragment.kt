/*
 * Renders the HomeUiState from HomePageViewModel into the banner, the stats views, recent study,
 * the top three favourites and the hot recommendations. initView wires the adapters and then
 * collects the view model's flows while the view is at least STARTED; initData asks the view model
 * to initialize, refresh for ENTER and load the top banner image. Each return to the page, by
 * resume or by the tab being shown, compares the login state with lastKnownLoginState and either
 * reloads for the new login or requests an AUTO refresh. Taps that leave the page first pass the
 * interaction guard, and record links also need a login.
 */
package com.dortavio.tdd.app.ui.fragment.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortavio.tdd.account.ui.activity.PhoneLoginActivity
import com.dortavio.tdd.app.R
import com.dortavio.tdd.app.data.model.home.FavoriteTopItem
import com.dortavio.tdd.app.data.model.home.HotRecommendItem
import com.dortavio.tdd.app.databinding.FragmentHomePageBinding
import com.dortavio.tdd.app.presentation.coordinator.home.HomeRefreshTrigger
import com.dortavio.tdd.app.presentation.guard.home.HomeActionRequirement
import com.dortavio.tdd.app.presentation.guard.home.HomeInteractionDecision
import com.dortavio.tdd.app.presentation.guard.home.HomeInteractionGuard
import com.dortavio.tdd.app.presentation.state.home.HomeUiState
import com.dortavio.tdd.app.presentation.viewmodel.home.HomePageViewModel
import com.dortavio.tdd.app.ui.adapter.home.BannerImageAdapter
import com.dortavio.tdd.app.ui.adapter.home.FavoriteTop3Adapter
import com.dortavio.tdd.app.ui.adapter.home.HotRecommendAdapter
import com.dortavio.tdd.core.router.UnifiedLinkRouter
import com.dortavio.tdd.core.util.ImageLoader
import com.dortavio.tdd.core.util.LoginUtils
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.core.util.ToastUtils
import com.dortavio.tdd.core.util.checkNetworkAvailable
import com.dortavio.tdd.core.view.base.lce.ILce
import com.dortavio.tdd.growth.ui.activity.KnowledgeRecordActivity
import com.dortavio.tdd.growth.ui.activity.StudyRecordActivity
import com.dortavio.tdd.kids.ui.activity.KidsMaterialListActivity
import com.dortavio.tdd.mall.ui.activity.GoodDetailActivity
import com.dortavio.tdd.model.home.ParentHomeData
import com.youth.banner.indicator.CircleIndicator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * 家长端首页 Fragment
 *
 * 首屏先展示本地快照（Room），再由 [HomePageViewModel] 刷新；离线无缓存或加载失败时
 * 通过宿主 Activity 的 LCE 视图提供重试。
 */
@AndroidEntryPoint
class HomePageFragment : Hilt_HomePageFragment() {

    /**
     * Field-injected during onAttach by the Hilt base, so it is set before initView or any click
     * uses it.
     */
    @Inject
    lateinit var homeInteractionGuard: HomeInteractionGuard

    internal val viewModel: HomePageViewModel by viewModels()
    /**
     * Non-null only between getLayoutView and onDestroyView; helpers read it with ?: return, so
     * callbacks that arrive late do nothing.
     */
    private var binding: FragmentHomePageBinding? = null

    private lateinit var bannerAdapter: BannerImageAdapter
    private lateinit var favoriteTop3Adapter: FavoriteTop3Adapter
    private lateinit var hotRecommendAdapter: HotRecommendAdapter

    // 上次渲染时的登录态，用于在回到首页时识别登录状态切换
    private var lastKnownLoginState: Boolean = false

    override fun getLayoutView(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): View {
        // false is always passed whatever attachToRoot says, so the returned root is never
        // attached here.
        binding = FragmentHomePageBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun initView() {
        // Records the login state the page starts with, so refreshOnReturn reacts only to a later
        // change.
        lastKnownLoginState = LoginUtils.isLoggedIn()
        setupBanner()
        setupStats()
        setupLists()
        // Collection starts last because render reaches the lateinit adapters; started earlier, a
        // state arriving first would hit uninitialized adapters.
        observeViewModel()
    }

    override fun initData() {
        viewModel.initializeEnterpriseHome()
        viewModel.refreshEnterpriseHome(HomeRefreshTrigger.ENTER)
        viewModel.loadTopBannerImage()
    }

    /**
     * 底部 Tab 要求刷新当前页（如带 extra_force_refresh_home 进入首页）时强制刷新。
     */
    override fun refreshData() {
        viewModel.refreshEnterpriseHome(HomeRefreshTrigger.MANUAL_RETRY, force = true)
    }

    /**
     * 登录成功后强制刷新首页：登录态变化后快照作用域也随之变化，先按新作用域读缓存再刷新。
     */
    fun forceRefreshAfterLogin() {
        // Updated first so that a later refreshOnReturn sees no change and does not run this
        // again.
        lastKnownLoginState = LoginUtils.isLoggedIn()
        updateLoginState()
        viewModel.initializeEnterpriseHome()
        viewModel.refreshEnterpriseHome(HomeRefreshTrigger.LOGIN_CHANGED, force = true)
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs for a hidden tab; only the visible page refreshes here, and
        // onHiddenChanged handles the hidden page when it is shown.
        if (!isHidden) {
            refreshOnReturn()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            // The LCE overlay belongs to the activity, so it is cleared while another tab shows.
            hostLce()?.loadFinished()
        } else {
            // Collection keeps running while hidden but render skips every state, so the latest
            // state is replayed on show; otherwise the page would keep whatever it drew before it
            // was hidden.
            render(viewModel.homeUiState.value)
            refreshOnReturn()
        }
    }

    /**
     * 回到首页：登录态变化时按登录刷新，否则只做自动刷新（缓存未过期时不发请求）。
     */
    private fun refreshOnReturn() {
        // Example: logged out at the last render and logged in now, so true differs from false and
        // the forced login path runs; equal states fall back to AUTO.
        if (LoginUtils.isLoggedIn() != lastKnownLoginState) {
            forceRefreshAfterLogin()
        } else {
            viewModel.refreshEnterpriseHome(HomeRefreshTrigger.AUTO)
        }
    }

    private fun setupBanner() {
        val b = binding ?: return
        // A banner tap is routed by its linkType and link; the router's result is only logged.
        bannerAdapter = BannerImageAdapter(requireContext(), viewModel.bannerList) { item ->
            val result = UnifiedLinkRouter.route(requireContext(), item.linkType, item.link)
            TddLogger.d(TAG, "banner click: linkType=${item.linkType}, link=${item.link}, result=$result")
        }
        // Passing viewLifecycleOwner ties the banner to the view's lifecycle rather than to the
        // fragment's, which outlives the view.
        b.homeBanner.setAdapter(bannerAdapter)
            .addBannerLifecycleObserver(viewLifecycleOwner)
            .setIndicator(CircleIndicator(requireContext()))
    }

    private fun setupStats() {
        val b = binding ?: return
        // Record pages need both a login and a network: openWhenLoggedIn checks the login, then
        // hands over to runWhenOnline.
        b.knowledgeStatsView.setOnRecordLinkClickListener {
            openWhenLoggedIn { KnowledgeRecordActivity.actionStart(requireContext()) }
        }
        b.studyStatsView.setOnRecordLinkClickListener {
            openWhenLoggedIn { StudyRecordActivity.actionStart(requireContext()) }
        }
        updateLoginState()
    }

    private fun setupLists() {
        val b = binding ?: return
        // courseId is stored as text in renderContent, and toIntOrNull falls back to 0 when it
        // does not parse, e.g. "12" gives 12 and "abc" gives 0.
        favoriteTop3Adapter = FavoriteTop3Adapter(requireContext(), viewModel.favoriteTop3List) { item ->
            runWhenOnline {
                KidsMaterialListActivity.actionStart(
                    requireContext(),
                    item.courseId.toIntOrNull() ?: 0,
                    item.tag,
                    item.imageUrl
                )
            }
        }
        b.rvFavoriteTop3.layoutManager = LinearLayoutManager(requireContext())
        b.rvFavoriteTop3.adapter = favoriteTop3Adapter

        // Here courseId holds the recommend item's id as text, so a null id arrives as "0" and
        // opens product 0.
        hotRecommendAdapter = HotRecommendAdapter(requireContext(), viewModel.hotRecommendList) { item ->
            runWhenOnline {
                GoodDetailActivity.actionStart(
                    requireContext(),
                    productId = item.courseId.toIntOrNull() ?: 0,
                    productTitle = item.title
                )
            }
        }
        b.rvHotRecommend.layoutManager = LinearLayoutManager(requireContext())
        b.rvHotRecommend.adapter = hotRecommendAdapter
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors stop below STARTED and restart on return, and they are cancelled
            // with the view lifecycle, so they do not outlive the view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.homeUiState.collect { state -> render(state) }
                }
                launch {
                    viewModel.topBannerImageUrl.collect { url ->
                        val imageView = binding?.ivHomeTopBg ?: return@collect
                        // A null or empty url keeps the default background.
                        if (!url.isNullOrBlank()) {
                            ImageLoader.loadCenterCropStable(
                                imageView,
                                url,
                                R.drawable.bg_app_home_top,
                                R.drawable.bg_app_home_top
                            )
                        }
                    }
                }
            }
        }
    }

    private fun render(state: HomeUiState) {
        // While another tab shows, the activity overlay is left alone.
        if (isHidden) return
        val lce = hostLce()
        // Both content states draw the same payload; ColdLoading, OfflineNoCache and FatalError
        // only drive the host overlay and leave the last drawn content underneath.
        when (state) {
            is HomeUiState.ColdLoading -> lce?.startLoading()
            is HomeUiState.ContentFresh -> {
                lce?.loadFinished()
                renderContent(state.snapshot.payload)
            }
            is HomeUiState.ContentStale -> {
                lce?.loadFinished()
                renderContent(state.snapshot.payload)
            }
            is HomeUiState.OfflineNoCache -> lce?.showBadNetworkView { retry() }
            is HomeUiState.FatalError -> lce?.showLoadErrorView(state.message) { retry() }
        }
    }

    private fun retry() {
        // Shows loading at once, before the view model's state changes, so the retry tap gets
        // immediate feedback.
        hostLce()?.startLoading()
        viewModel.refreshEnterpriseHome(HomeRefreshTrigger.MANUAL_RETRY, force = true)
    }

    private fun renderContent(data: ParentHomeData) {
        val b = binding ?: return
        // Login state is refreshed on every render because the stats views show it alongside their
        // numbers.
        updateLoginState()

        // 轮播图
        viewModel.bannerList.clear()
        // The list is cleared and refilled in place rather than reassigned, since the banner
        // adapter was built over this same list object; a null carousel leaves it empty and hides
        // the banner.
        data.carouselList?.let { viewModel.bannerList.addAll(it) }
        b.homeBanner.setDatas(viewModel.bannerList)
        b.homeBanner.visibility = if (viewModel.bannerList.isEmpty()) View.GONE else View.VISIBLE

        // 知识点统计与观看统计
        val knowledge = data.knowledgePointStat
        // Missing stat blocks show as zeros rather than hiding the views.
        b.knowledgeStatsView.setStats(
            knowledge?.totalKnowledgePoint ?: 0,
            knowledge?.yearKnowledgePoint ?: 0,
            knowledge?.monthKnowledgePoint ?: 0
        )
        val watch = data.watchStat
        b.studyStatsView.setStats(watch?.totalWatch ?: 0, watch?.yearWatch ?: 0, watch?.monthWatch ?: 0)

        // 最近学习
        val lastWatch = data.lastWatch
        if (lastWatch == null) {
            b.llRecentStudy.visibility = View.GONE
        } else {
            b.llRecentStudy.visibility = View.VISIBLE
            b.tvRecentStudyTitle.text = lastWatch.name.orEmpty()
            b.tvRecentStudySubtitle.text = lastWatch.parentName.orEmpty()
            b.tvRecentStudySubSubtitle.text = lastWatch.parentSubTitle.orEmpty()
            b.tvRecentStudyTime.text = lastWatch.watchTime.orEmpty()
            // Clamped to the bar's 0 to 100 range: 130 shows as 100, -5 as 0, and null as 0.
            b.progressBarRecentStudy.progress = (lastWatch.watchProgress ?: 0).coerceIn(0, 100)
            ImageLoader.loadCenterCropStable(
                b.ivRecentStudyImage,
                lastWatch.cover,
                R.mipmap.ic_placeholder_horizontal,
                R.mipmap.ic_placeholder_horizontal
            )
            bindProductTag(b.ivProductImage, lastWatch.product)
            // The listener is replaced on every render, so a tap opens the lastWatch of the latest
            // payload.
            b.cardRecentStudy.setOnClickListener {
                runWhenOnline {
                    KidsMaterialListActivity.actionStart(
                        requireContext(),
                        lastWatch.parentId ?: 0,
                        lastWatch.product,
                        lastWatch.cover
                    )
                }
            }
        }

        // 最喜爱 Top3
        viewModel.favoriteTop3List.clear()
        // At most three favourites are kept, and rank is one-based, so they get ranks 1, 2 and 3.
        // A null parentId is stored as "0".
        data.favorite.orEmpty().take(3).forEachIndexed { index, item ->
            viewModel.favoriteTop3List.add(
                FavoriteTopItem(
                    courseId = (item.parentId ?: 0).toString(),
                    mediaId = item.mediaId.orEmpty(),
                    lastWatchTime = item.lastWatchTime,
                    rank = index + 1,
                    tag = item.product.orEmpty(),
                    title = item.name.orEmpty(),
                    grade = item.parentSubTitle.orEmpty(),
                    viewCount = item.watchCount ?: 0,
                    category = item.parentName.orEmpty(),
                    imageUrl = item.cover.orEmpty()
                )
            )
        }
        // A whole-list redraw, since the list was rebuilt rather than edited.
        favoriteTop3Adapter.notifyDataSetChanged()
        b.llFavoriteTop3.visibility = if (viewModel.favoriteTop3List.isEmpty()) View.GONE else View.VISIBLE

        // 热门推荐
        viewModel.hotRecommendList.clear()
        // Unlike favourites, every recommend item is kept; null prices become 0.
        data.recommendItemList.orEmpty().forEach { item ->
            viewModel.hotRecommendList.add(
                HotRecommendItem(
                    courseId = (item.id ?: 0).toString(),
                    title = item.name.orEmpty(),
                    subtitle = item.description.orEmpty(),
                    price = item.price ?: 0,
                    originalPrice = item.originalPrice ?: 0,
                    imageUrl = item.cover.orEmpty()
                )
            )
        }
        hotRecommendAdapter.notifyDataSetChanged()
        // Sections with no items are hidden rather than drawn empty.
        b.llHotRecommend.visibility = if (viewModel.hotRecommendList.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun bindProductTag(imageView: ImageView, product: String?) {
        // Only these two product codes get a tag image; anything else, null included, hides the
        // image so an earlier render's tag does not linger.
        when (product) {
            "CHINESE_LANGUAGE" -> {
                imageView.visibility = View.VISIBLE
                imageView.setImageResource(R.mipmap.ic_chinese_language_tag)
            }
            "POPULAR_SCIENCE" -> {
                imageView.visibility = View.VISIBLE
                imageView.setImageResource(R.mipmap.ic_popular_science_tag)
            }
            else -> imageView.visibility = View.GONE
        }
    }

    private fun updateLoginState() {
        val isLoggedIn = LoginUtils.isLoggedIn()
        binding?.knowledgeStatsView?.setLoginState(isLoggedIn)
        binding?.studyStatsView?.setLoginState(isLoggedIn)
    }

    /**
     * 需要网络的操作先经过 [HomeInteractionGuard]，离线时提示而不跳转。
     */
    private fun runWhenOnline(action: () -> Unit) {
        // The guard decides from the current network check; on Blocked its message is shown as a
        // toast and the action is dropped.
        when (val decision = homeInteractionGuard.decide(
            requireContext().checkNetworkAvailable(),
            HomeActionRequirement.ONLINE_REQUIRED
        )) {
            is HomeInteractionDecision.Allowed -> action()
            is HomeInteractionDecision.Blocked -> ToastUtils.show(decision.message)
        }
    }

    /**
     * 成长记录需要登录：未登录时进入手机号登录页。
     */
    private fun openWhenLoggedIn(action: () -> Unit) {
        if (LoginUtils.isLoggedIn()) {
            runWhenOnline(action)
        } else {
            // The action is not queued: the login page opens instead, and if the user logs in, the
            // next refreshOnReturn sees the changed state and reloads.
            PhoneLoginActivity.actionStart(requireContext())
        }
    }

    /**
     * Null when the host activity does not implement ILce, in which case every overlay call is
     * skipped.
     */
    private fun hostLce(): ILce? = activity as? ILce

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view hierarchy be collected while the fragment
        // instance outlives its view.
        binding = null
    }

    companion object {
        private const val TAG = "HomePageFragment"

        @JvmStatic
        fun newInstance(): HomePageFragment {
            return HomePageFragment()
        }
    }
}
