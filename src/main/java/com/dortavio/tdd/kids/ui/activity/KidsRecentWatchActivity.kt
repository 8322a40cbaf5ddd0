/*
 * Shows the recently watched items in a horizontally scrolling two-row grid, loads further pages
 * as the user scrolls right, and starts playback when an item is tapped. initView builds the
 * toolbar and grid, attaches the scroll listener and the state observer, and then asks the view
 * model for the first page. Each state from the view model is turned into a page loading, content,
 * empty or error display. The success, empty and error states also update the hasMore and
 * isLoadingMore flags, which the scroll listener reads before it asks for another page.
 * recentWatchList keeps the raw items in the same order as the adapter's cards, so a tapped
 * position can be looked up directly in it.
 */
package com.dortavio.tdd.kids.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.core.util.ToastUtils
import com.dortavio.tdd.core.view.base.lce.PageLceState
import com.dortavio.tdd.kids.R
import com.dortavio.tdd.kids.databinding.ActivityKidsFavoriteBinding
import com.dortavio.tdd.kids.presentation.state.KidsRecentWatchEmpty
import com.dortavio.tdd.kids.presentation.state.KidsRecentWatchError
import com.dortavio.tdd.kids.presentation.state.KidsRecentWatchLoading
import com.dortavio.tdd.kids.presentation.state.KidsRecentWatchNetworkError
import com.dortavio.tdd.kids.presentation.state.KidsRecentWatchSuccess
import com.dortavio.tdd.kids.presentation.viewmodel.KidsRecentWatchViewModel
import com.dortavio.tdd.kids.ui.adapter.GridContentCardAdapter
import com.dortavio.tdd.model.kids.FavoriteItem
import com.dortavio.tdd.player.video.VidAuthVideoItem
import dagger.hilt.android.AndroidEntryPoint
import com.dortavio.tdd.core.ui.R as CoreUiR

/**
 * 最近观看页面
 *
 * 顶部为标题栏，下方为横向两行的网格列表，向右滑到末尾附近时加载更多。
 */
@AndroidEntryPoint
class KidsRecentWatchActivity : Hilt_KidsRecentWatchActivity() {

    companion object {
        private const val TAG = "KidsRecentWatchActivity"

        /** 启动页面 */
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, KidsRecentWatchActivity::class.java))
        }
    }

    private lateinit var binding: ActivityKidsFavoriteBinding
    private val viewModel: KidsRecentWatchViewModel by viewModels()
    private lateinit var contentAdapter: GridContentCardAdapter
    private lateinit var layoutManager: GridLayoutManager
    /**
     * Starts as true so that scrolling can ask for more before any success state arrives. A
     * success state sets it from state.hasMore, and the empty state clears it.
     */
    private var hasMore: Boolean = true
    /**
     * Set only by a load-more loading state and cleared by the success, empty and error states. It
     * stops repeated scroll events from firing loadMore again while a page is still loading.
     */
    private var isLoadingMore: Boolean = false
    /**
     * Matches the adapter's card order because renderRecentWatchList builds both from the same
     * list, and the empty and full-page error paths clear both together.
     */
    private var recentWatchList = emptyList<FavoriteItem>()

    override fun getLayoutView(): View {
        binding = ActivityKidsFavoriteBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * loadInitial runs last because the state handlers use contentAdapter, which is lateinit and
     * only assigned in setupRecyclerView.
     */
    override fun initView() {
        setupToolbar()
        setupRecyclerView()
        setupLoadMore()
        observeUiState()
        viewModel.loadInitial()
    }

    private fun setupToolbar() {
        binding.titleBar.setTitle("最近观看")
        binding.titleBar.setOnBackClickListener { finish() }
    }

    private fun setupRecyclerView() {
        // A span count of 2 with HORIZONTAL orientation gives two rows that scroll sideways.
        layoutManager = GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false)
        binding.recyclerView.apply {
            while (itemDecorationCount > 0) {
                removeItemDecorationAt(0)
            }
            layoutManager = this@KidsRecentWatchActivity.layoutManager
            contentAdapter = GridContentCardAdapter(this@KidsRecentWatchActivity)
            // The position passed to playVideo is an index into recentWatchList, which works
            // because that list and the adapter data share the same order.
            contentAdapter.setOnItemClickListener { _, position -> playVideo(position) }
            this.adapter = contentAdapter
        }
    }

    private fun setupLoadMore() {
        binding.recyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Only rightward scrolls can trigger paging, and dy is ignored because the
                    // grid scrolls horizontally.
                    if (dx <= 0) return
                    if (!hasMore || isLoadingMore) return
                    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                    val totalItemCount = layoutManager.itemCount
                    // Fires when the last visible position is within the final two items. For
                    // example, with 20 items, position 18 triggers a load but 17 does not. An
                    // empty grid never triggers.
                    if (totalItemCount > 0 && lastVisibleItemPosition >= totalItemCount - 2) {
                        viewModel.loadMore()
                    }
                }
            }
        )
    }

    private fun observeUiState() {
        viewModel.state.observe(this) { state ->
            when (state) {
                is KidsRecentWatchLoading -> {
                    // A load-more loading state leaves the current cards visible and only sets the
                    // flag. A first load replaces the page with the loading view.
                    if (state.isLoadMore) {
                        isLoadingMore = true
                    } else {
                        renderPageState(PageLceState.Loading)
                    }
                }

                is KidsRecentWatchSuccess -> {
                    isLoadingMore = false
                    hasMore = state.hasMore
                    // The adapter data is replaced with state.list rather than added to.
                    renderRecentWatchList(state.list)
                    renderPageState(PageLceState.Content)
                }

                is KidsRecentWatchEmpty -> {
                    isLoadingMore = false
                    hasMore = false
                    recentWatchList = emptyList()
                    contentAdapter.updateData(emptyList())
                    renderPageState(PageLceState.Empty(getString(R.string.kids_recent_watch_empty_tip)))
                }

                is KidsRecentWatchNetworkError -> {
                    isLoadingMore = false
                    // If a load-more fails while cards are shown, the cards are kept and only a
                    // toast appears. Otherwise the list is cleared and a full-page network error
                    // is shown, with a retry that restarts from loadInitial. hasMore is left
                    // unchanged on this path.
                    if (state.isLoadMore && contentAdapter.itemCount > 0) {
                        ToastUtils.show(state.message)
                        renderPageState(PageLceState.Content)
                    } else {
                        recentWatchList = emptyList()
                        contentAdapter.updateData(emptyList())
                        renderPageState(PageLceState.BadNetwork { viewModel.loadInitial() })
                    }
                }

                is KidsRecentWatchError -> {
                    isLoadingMore = false
                    if (state.isLoadMore && contentAdapter.itemCount > 0) {
                        ToastUtils.show(state.message)
                        renderPageState(PageLceState.Content)
                    } else {
                        recentWatchList = emptyList()
                        contentAdapter.updateData(emptyList())
                        renderPageState(
                            PageLceState.LoadError(
                                state.message.ifBlank { getString(CoreUiR.string.failed_load_data) }
                            ) { viewModel.loadInitial() }
                        )
                    }
                }

                else -> {}
            }
        }
    }

    private fun renderRecentWatchList(data: List<FavoriteItem>) {
        recentWatchList = data

        // A null name becomes an empty title. The progress bar shows only when watchProgress is
        // above zero: a null value becomes 0 and is hidden, while 35 is shown with progress 35.
        val adaptedList = data.map { item ->
            GridContentCardAdapter.ContentItem(
                item.name ?: "",
                item.cover,
                0,
                0,
                badge = item.badge,
                showProgress = (item.watchProgress ?: 0) > 0,
                progress = item.watchProgress ?: 0,
                mediaId = item.mediaId
            )
        }
        contentAdapter.updateData(adaptedList)
        TddLogger.d(TAG, "Rendered ${adaptedList.size} recent watch items")
    }

    private fun playVideo(position: Int) {
        if (recentWatchList.isEmpty()) {
            ToastUtils.show("视频列表为空")
            return
        }
        val item = recentWatchList.getOrNull(position) ?: run {
            ToastUtils.show("视频索引无效")
            return
        }
        // Items whose badge is exactly "LOCKED" are stopped here, before any playlist is built.
        if (item.badge == "LOCKED") {
            ToastUtils.show("该内容暂未解锁")
            TddLogger.d(TAG, "playVideo: position=$position, title=${item.name}, badge=LOCKED, blocked")
            return
        }
        val videoId = item.mediaId
        // The tapped item itself needs a non-blank mediaId. If it has none, the user gets a toast
        // and a warning is logged.
        if (!videoId.isNullOrBlank()) {
            val playableVideos = ArrayList<VidAuthVideoItem>()
            var adjustedPosition = 0
            // Builds the playlist from only the items that have a mediaId and remaps the tapped
            // index into it. For example, with [A(id), B(no id), C(id)], tapping C at position 2
            // gives the playlist [A, C] and an adjustedPosition of 1.
            recentWatchList.forEachIndexed { index, favoriteItem ->
                if (!favoriteItem.mediaId.isNullOrBlank()) {
                    playableVideos.add(
                        VidAuthVideoItem(
                            videoId = favoriteItem.mediaId!!,
                            title = favoriteItem.name.orEmpty(),
                            coverUrl = favoriteItem.cover,
                            materialId = favoriteItem.id?.toString(),
                            badge = favoriteItem.badge
                        )
                    )
                    if (index == position) {
                        adjustedPosition = playableVideos.size - 1
                    }
                }
            }
            if (playableVideos.isEmpty()) {
                ToastUtils.show("暂无可播放的视频")
                return
            }
            // The player opens at the tapped item inside the full playable list, so the user can
            // move to the neighbouring videos.
            KidsSimpleVideoPlayActivity.actionStart(
                context = this,
                videoList = playableVideos,
                initialIndex = adjustedPosition
            )
            TddLogger.d(
                TAG,
                "playVideo: position=$position, adjustedPosition=$adjustedPosition, videoId=${item.mediaId}, title=${item.name}, playableCount=${playableVideos.size}"
            )
        } else {
            ToastUtils.show("视频资源暂未就绪")
            TddLogger.w(TAG, "playVideo: position=$position, title=${item.name}, mediaId is null")
        }
    }

    override fun shouldUseTransparentBadNetworkBackground() = true
}
