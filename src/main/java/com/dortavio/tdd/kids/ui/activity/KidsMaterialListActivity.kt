/*
 * Shows the materials of one album in a horizontally scrolling two-row grid, and turns taps into
 * playback or into unlock pages. The launch intent supplies the album id, product type and cover.
 * The view model's load result is observed and rendered as a loading, content, empty or error
 * page, and the adapter is filled from it. materialList is kept in the same order as the adapter,
 * so a tapped position indexes it directly. Locked items route by product type to goods detail,
 * compare detail or a toast. Unlocked items open the player with a playlist, and every exit to
 * another page sets shouldRefreshOnResume so the list reloads on return.
 */
package com.dortavio.tdd.kids.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.dortavio.tdd.challenge.ui.activity.ChallengeLoadingActivity
import com.dortavio.tdd.core.util.ToastUtils
import com.dortavio.tdd.core.view.base.lce.PageLceState
import com.dortavio.tdd.kids.R
import com.dortavio.tdd.kids.databinding.ActivityKidsMaterialListBinding
import com.dortavio.tdd.kids.presentation.state.KidsMaterialListEmpty
import com.dortavio.tdd.kids.presentation.state.KidsMaterialListError
import com.dortavio.tdd.kids.presentation.state.KidsMaterialListLoading
import com.dortavio.tdd.kids.presentation.state.KidsMaterialListNetworkError
import com.dortavio.tdd.kids.presentation.state.KidsMaterialListSuccess
import com.dortavio.tdd.kids.presentation.viewmodel.KidsMaterialListViewModel
import com.dortavio.tdd.kids.ui.adapter.GridContentCardAdapter
import com.dortavio.tdd.model.kids.KidsContentVideo
import com.dortavio.tdd.player.video.VidAuthVideoItem
import dagger.hilt.android.AndroidEntryPoint

/**
 * 通用专辑素材列表页。
 *
 * 说明：
 * 1) 展示专辑下素材列表；
 * 2) 支持以 mediaId 形式播放；
 * 3) 支持空状态、错误状态与顶部标题展示。
 */
@AndroidEntryPoint
class KidsMaterialListActivity : Hilt_KidsMaterialListActivity() {

    /**
     * Intent extra keys read back in initView; they are private, so callers go through
     * actionStart.
     */
    companion object {
        private const val EXTRA_ALBUM_ID = "extra_album_id"
        private const val EXTRA_PRODUCT_TYPE = "extra_product_type"
        private const val EXTRA_ALBUM_COVER = "extra_album_cover"

        /** “狂野地球历险记”的默认页面标题。 */
        private const val TITLE_EARTH_ADVENTURE = "狂野地球历险记"
        /**
         * The only product type allowed to open with albumId 0, and the one whose fixed title is
         * never replaced by a loaded topic.
         */
        const val PRODUCT_TYPE_EARTH_ADVENTURE = "EARTH_ADVENTURE"

        /** 微科目素材列表（未解锁进入对比详情）需要的产品类型与 badge。 */
        const val PRODUCT_TYPE_POPULAR_SCIENCE = "POPULAR_SCIENCE"
        /** 语文微课（素材列表页），标记语文主题。 */
        const val PRODUCT_TYPE_CHINESE_LANGUAGE = "CHINESE_LANGUAGE"
        /**
         * Compared ignoring case, so "locked" and "LOCKED" both mark a material as locked.
         */
        private const val BADGE_LOCKED = "LOCKED"

        /** 对比详情与商品详情跳转常量。 */
        private const val COMPARE_DETAIL_ACTIVITY_CLASS_NAME = "com.dortavio.tdd.mall.ui.activity.CompareDetailActivity"
        /**
         * These pages are addressed by class name through setClassName; if no such activity
         * exists, startActivity throws and the surrounding runCatching shows a toast instead.
         */
        private const val GOOD_DETAIL_ACTIVITY_CLASS_NAME = "com.dortavio.tdd.mall.ui.activity.GoodDetailActivity"
        private const val EXTRA_GOOD_DETAIL_PRODUCT = "product"
        private const val EXTRA_GOOD_DETAIL_PRODUCT_ID = "product_id"
        private const val EXTRA_GOOD_DETAIL_PRODUCT_TITLE = "product_title"
        private const val EXTRA_COMPARE_PRODUCT_TITLE = "extra_product_title"
        private const val EXTRA_COMPARE_CONTENT_ID = "extra_content_id"
        private const val EXTRA_COMPARE_SHOW_TOP_NOTICE = "extra_show_top_notice"
        private const val EXTRA_COMPARE_TOP_NOTICE_SUBJECT = "extra_top_notice_subject"

        /** “该内容暂未解锁”提示文案。 */
        private const val TIP_CONTENT_LOCKED = "该内容暂未解锁"

        /**
         * Null productType or cover are still put as extras, and getStringExtra reads them back as
         * null in initView.
         */
        fun actionStart(
            context: Context,
            albumId: Int,
            productType: String? = null,
            cover: String? = null
        ) {
            context.startActivity(Intent(context, KidsMaterialListActivity::class.java).apply {
                putExtra(EXTRA_ALBUM_ID, albumId)
                putExtra(EXTRA_PRODUCT_TYPE, productType)
                putExtra(EXTRA_ALBUM_COVER, cover)
            })
        }
    }

    /**
     * Scoped to this activity, so the same view model and its state survive configuration changes.
     */
    private val viewModel: KidsMaterialListViewModel by viewModels()
    /**
     * Read once on first use; applyTitleBarStyle uses it to turn 5 dp into pixels.
     */
    private val fixedDensity: Float by lazy { resources.displayMetrics.density }

    private lateinit var binding: ActivityKidsMaterialListBinding
    private lateinit var contentAdapter: GridContentCardAdapter

    /**
     * 0 doubles as "missing", which initView rejects for every product type except
     * EARTH_ADVENTURE.
     */
    private var albumId: Int = 0
    private var albumCover: String? = null
    private var productType: String? = null
    /**
     * Kept in the same order as the adapter's items, so a click position from the adapter indexes
     * this list; it is cleared together with the adapter on empty and error states.
     */
    private var materialList: List<KidsContentVideo> = emptyList()
    /** 页面标题缓存：优先复用接口返回 topic，其次使用进入时标题。 */
    private var pageTitle: String = ""
    // 从详情页或播放页返回时是否需要刷新列表。
    private var shouldRefreshOnResume: Boolean = false

    /**
     * Sets binding, which initView and all later rendering use without further checks.
     */
    override fun getLayoutView(): View {
        binding = ActivityKidsMaterialListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        albumId = intent.getIntExtra(EXTRA_ALBUM_ID, 0)
        // A blank or whitespace-only cover becomes null, so later code only needs a null check.
        albumCover = intent.getStringExtra(EXTRA_ALBUM_COVER)
            ?.trim()
            ?.takeIf { it.isNotBlank() }
        productType = intent.getStringExtra(EXTRA_PRODUCT_TYPE)
        // For example, albumId 0 with POPULAR_SCIENCE shows a toast and closes the page, while
        // albumId 0 with EARTH_ADVENTURE carries on.
        if (productType != PRODUCT_TYPE_EARTH_ADVENTURE && albumId == 0) {
            ToastUtils.show("专辑ID无效")
            finish()
            return
        }

        // This fixed title is set up front; the success branch of the state observer skips this
        // type, so the topic never overwrites it.
        if (productType == PRODUCT_TYPE_EARTH_ADVENTURE) {
            pageTitle = TITLE_EARTH_ADVENTURE
            binding.titleBar.setTitle(pageTitle)
        }
        binding.titleBar.setOnBackClickListener {
            finish()
        }
        applyTitleBarStyle()

        binding.recyclerView.apply {
            // Drops any existing decorations, so running this setup again does not stack extra
            // spacing.
            while (itemDecorationCount > 0) {
                removeItemDecorationAt(0)
            }
            // Two spans with HORIZONTAL orientation give two rows that scroll sideways, filling
            // column by column.
            layoutManager = GridLayoutManager(this@KidsMaterialListActivity, 2, GridLayoutManager.HORIZONTAL, false)
            contentAdapter = GridContentCardAdapter(this@KidsMaterialListActivity)
            adapter = contentAdapter

            contentAdapter.setOnItemClickListener { _, position ->
                playVideo(position)
            }
        }

        // The observer is registered before the first load request is sent.
        observeMaterialListState()
        loadContent()
    }

    override fun onResume() {
        super.onResume()
        // The flag is reset before reloading, so one return from another page triggers exactly one
        // reload.
        if (!shouldRefreshOnResume) return
        shouldRefreshOnResume = false
        loadContent()
    }

    private fun loadContent() {
        viewModel.loadMaterialList(albumId, productType)
    }

    /**
     * 观察素材列表页面状态，驱动统一 LCE 状态页。
     */
    private fun observeMaterialListState() {
        // Tied to this activity's lifecycle, so states are only rendered while it is at least
        // started.
        viewModel.state.observe(this) { state ->
            when (state) {
                is KidsMaterialListLoading -> {
                    renderPageState(PageLceState.Loading)
                }

                is KidsMaterialListSuccess -> {
                    // Any other product type takes a non-blank topic from the response as its
                    // title; a null or blank topic keeps the current title.
                    if (productType != PRODUCT_TYPE_EARTH_ADVENTURE) {
                        state.topic?.takeIf { it.isNotBlank() }?.let {
                            pageTitle = it
                            binding.titleBar.setTitle(it)
                        }
                    }

                    updateContentList(state.list)
                    renderPageState(PageLceState.Content)
                }

                is KidsMaterialListEmpty -> {
                    // The adapter and materialList are cleared together, so a tap cannot reach
                    // items from an earlier load.
                    materialList = emptyList()
                    contentAdapter.updateData(emptyList())
                    renderPageState(PageLceState.Empty(getString(R.string.kids_material_list_empty_tip)))
                }

                is KidsMaterialListNetworkError -> {
                    materialList = emptyList()
                    contentAdapter.updateData(emptyList())
                    // The retry action simply repeats the same load with the current albumId and
                    // productType.
                    renderPageState(PageLceState.BadNetwork { loadContent() })
                }

                is KidsMaterialListError -> {
                    materialList = emptyList()
                    contentAdapter.updateData(emptyList())
                    // A null or blank server message falls back to the shared "failed to load"
                    // string.
                    val message = state.message.takeIf { !it.isNullOrBlank() }
                        ?: getString(com.dortavio.tdd.core.ui.R.string.failed_load_data)
                    renderPageState(PageLceState.LoadError(message) { loadContent() })
                }
            }
        }
    }

    private fun updateContentList(materials: List<KidsContentVideo>) {
        materialList = materials
        // A null watchProgress counts as 0. For example, null gives progress 0 and no progress
        // bar, while 35 gives progress 35 with the bar shown.
        val items = materials.map {
            GridContentCardAdapter.ContentItem(
                it.name.orEmpty(),
                it.cover,
                0,
                0,
                badge = it.badge,
                showProgress = (it.watchProgress ?: 0) > 0,
                progress = it.watchProgress ?: 0,
                mediaId = it.mediaId
            )
        }
        contentAdapter.updateData(items)
    }

    private fun playVideo(position: Int) {
        // Guards a tap that arrives after an empty or error state has cleared the list.
        if (materialList.isEmpty()) {
            ToastUtils.show("视频列表为空")
            return
        }

        if (position !in materialList.indices) {
            ToastUtils.show("视频索引无效")
            return
        }

        val clickedMaterial = materialList[position]
        // Locked routing order: goods detail first, then compare detail, otherwise a toast. For
        // example, a CHINESE_LANGUAGE item with itemId 0 fails the first check and is not a
        // compare type, so it only gets the toast.
        val isLocked = clickedMaterial.badge.equals(BADGE_LOCKED, ignoreCase = true)
        if (isLocked) {
            if (shouldOpenGoodDetailForLockedMaterial(clickedMaterial)) {
                openGoodDetailForLockedMaterial(clickedMaterial)
            } else
            // 微科目素材：未解锁优先跳对比项。
            if (shouldOpenCompareDetailForLockedMaterial()) {
                openCompareDetailForLockedMaterial(clickedMaterial, source = "click")
            } else {
                showLockedTip(clickedMaterial, source = "click")
            }
            return
        }

        // 通过独立播放页按 mediaId 播放。
        val clickedMediaId = clickedMaterial.mediaId?.trim().orEmpty()
        // The tapped item itself must have a media id, even though the other items may still be
        // playable.
        if (clickedMediaId.isEmpty()) {
            ToastUtils.show("视频资源暂未就绪")
            return
        }

        // Items without a media id are skipped, so the start index is mapped into the playlist.
        // For example, with [A (no id), B, C] and a tap on C at position 2, the playlist is [B, C]
        // and targetIndex is 1.
        val playlist = mutableListOf<VidAuthVideoItem>()
        var targetIndex = 0
        materialList.forEachIndexed { index, item ->
            val videoId = item.mediaId?.trim().orEmpty()
            if (videoId.isNotEmpty()) {
                playlist.add(
                    VidAuthVideoItem(
                        videoId = videoId,
                        title = item.name.orEmpty(),
                        coverUrl = item.cover,
                        materialId = item.id.toString(),
                        badge = item.badge,
                        lastWatchTime = item.lastWatchTime,
                        watchProgress = item.watchProgress
                    )
                )
                if (index == position) {
                    targetIndex = playlist.lastIndex
                }
            }
        }

        if (playlist.isEmpty()) {
            ToastUtils.show("暂无可播放的视频")
            return
        }

        // Set before launching, so that coming back from the player reloads the list with updated
        // progress and badges.
        shouldRefreshOnResume = true
        KidsSimpleVideoPlayActivity.actionStart(
            context = this,
            videoList = playlist,
            initialIndex = targetIndex
        )
    }

    /**
     * 判断是否需要走“对比详情”路径。
     *
     * 微科目（POPULAR_SCIENCE）与狂野地球历险记（EARTH_ADVENTURE）的素材未解锁时展示对比详情。
     */
    private fun shouldOpenCompareDetailForLockedMaterial(): Boolean {
        // Both types that lead here share the compare page; only EARTH_ADVENTURE also gets the top
        // notice.
        return productType == PRODUCT_TYPE_POPULAR_SCIENCE || productType == PRODUCT_TYPE_EARTH_ADVENTURE
    }

    /**
     * A null itemId counts as 0, so without a positive item id this route is not taken.
     */
    private fun shouldOpenGoodDetailForLockedMaterial(material: KidsContentVideo): Boolean {
        return productType == PRODUCT_TYPE_CHINESE_LANGUAGE &&
            (material.itemId ?: 0) > 0
    }

    /**
     * 弹出内容暂未解锁提示。
     */
    private fun showLockedTip(
        material: KidsContentVideo,
        source: String
    ) {
        ToastUtils.show(TIP_CONTENT_LOCKED)
    }

    /**
     * 语文微课未解锁时跳转商品详情；返回后由 onResume 刷新列表。
     */
    private fun openGoodDetailForLockedMaterial(material: KidsContentVideo) {
        // Repeats the positive-id check, so this method is also safe to call without
        // shouldOpenGoodDetailForLockedMaterial.
        val targetItemId = material.itemId ?: 0
        if (targetItemId <= 0) {
            ToastUtils.show("商品ID无效")
            return
        }

        // The product type is sent under the "product" key, and an empty string is sent when it is
        // null.
        val goodDetailIntent = Intent().apply {
            setClassName(packageName, GOOD_DETAIL_ACTIVITY_CLASS_NAME)
            putExtra(EXTRA_GOOD_DETAIL_PRODUCT_ID, targetItemId)
            putExtra(EXTRA_GOOD_DETAIL_PRODUCT_TITLE, material.name.orEmpty())
            putExtra(EXTRA_GOOD_DETAIL_PRODUCT, productType.orEmpty())
        }

        // 购买/授权完成后需要返回列表刷新 badge。
        shouldRefreshOnResume = true

        // The refresh flag is already set, so even if the launch fails, the next onResume still
        // reloads the list.
        runCatching {
            startActivity(goodDetailIntent)
        }.onFailure {
            ToastUtils.show("商品详情暂不可用")
        }
    }

    /**
     * 跳转对比详情页（微科目/狂野地球齐用相同跳转目标）。
     *
     * @param material 当前点击的素材
     * @param source 触发来源
     */
    private fun openCompareDetailForLockedMaterial(
        material: KidsContentVideo,
        source: String
    ) {
        val targetContentId = material.id
        // Rejects both a missing id and ids of 0 or below before building the intent.
        if (targetContentId == null || targetContentId <= 0) {
            ToastUtils.show("内容ID无效")
            return
        }

        val productTitle = material.name.orEmpty()
        // 狂野地球历险记跳转对比详情时展示顶部提示。
        val shouldShowTopNotice = productType == PRODUCT_TYPE_EARTH_ADVENTURE
        val compareIntent = Intent().apply {
            setClassName(packageName, COMPARE_DETAIL_ACTIVITY_CLASS_NAME)
            putExtra(EXTRA_COMPARE_PRODUCT_TITLE, productTitle)
            putExtra(EXTRA_COMPARE_CONTENT_ID, targetContentId)
            putExtra(EXTRA_COMPARE_SHOW_TOP_NOTICE, shouldShowTopNotice)
            // Uses the loaded page title when it is non-blank, otherwise the default
            // earth-adventure title.
            if (shouldShowTopNotice) {
                // 顶部提示直接沿用页面标题（pageTitle 已在加载成功时更新）。
                val noticeSubject = pageTitle.takeIf { it.isNotBlank() } ?: TITLE_EARTH_ADVENTURE
                putExtra(EXTRA_COMPARE_TOP_NOTICE_SUBJECT, noticeSubject)
            }
        }

        runCatching {
            startActivity(compareIntent)
        }.onFailure {
            ToastUtils.show("对比详情暂不可用")
        }
    }

    private fun applyTitleBarStyle() {
        // Converts 5 dp to pixels; for example, a density of 3.0 gives 15 px of padding on each
        // side.
        val widthPaddingHorizontal = (5 * fixedDensity).toInt()
        binding.titleBar.setRightIconPadding(widthPaddingHorizontal, widthPaddingHorizontal)
        // Only POPULAR_SCIENCE and CHINESE_LANGUAGE keep the right icon, which opens the challenge
        // loader for this album; every other type hides all right-side controls.
        when (productType) {
            PRODUCT_TYPE_POPULAR_SCIENCE -> {
                binding.titleBar.setBackButtonIcon(R.mipmap.ic_back_yellow_circle)
                binding.titleBar.setOnRightIconClickListener {
                    val coverUrl = resolveChallengeCoverUrl()
                    ChallengeLoadingActivity.actionStart(this, albumId, coverUrl)
                }
            }
            PRODUCT_TYPE_CHINESE_LANGUAGE -> {
                binding.titleBar.setBackButtonIcon(R.mipmap.ic_back_orange_circle)
                binding.titleBar.setOnRightIconClickListener {
                    val coverUrl = resolveChallengeCoverUrl()
                    ChallengeLoadingActivity.actionStart(this, albumId, coverUrl)
                }
            }
            else -> {
                binding.titleBar.setRightContentVisible(false)
                binding.titleBar.setRightIconVisible(false)
                binding.titleBar.setRightButtonVisible(false)
            }
        }
    }

    /**
     * Prefers the cover from the intent, which initView has already trimmed; otherwise uses the
     * first non-blank trimmed cover among the loaded materials, or null if there is none.
     */
    private fun resolveChallengeCoverUrl(): String? {
        albumCover?.takeIf { it.isNotBlank() }?.let { return albumCover }
        return materialList.asSequence()
            .mapNotNull { it.cover?.trim() }
            .firstOrNull { it.isNotBlank() }
    }

    /**
     * Tells the base page to draw its bad-network state over a transparent background.
     */
    override fun shouldUseTransparentBadNetworkBackground(): Boolean {
        return true
    }

}
