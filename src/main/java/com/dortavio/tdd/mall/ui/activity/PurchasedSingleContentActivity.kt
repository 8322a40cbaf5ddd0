/*
 * Shows a list of purchased content, loaded either by item id or by content id, and opens a video
 * player for the entry that is tapped. Callers start it through the companion helpers, which pack
 * a source tag, an id and an optional title into the intent. initView reads these back, wires the
 * adapter and starts observing the view model, and initData runs the first load. Each state from
 * the view model updates contentList and the adapter list together, so a tap position points into
 * the cached list. After the player is launched, the screen reloads once on its next resume.
 */
package com.dortavio.tdd.mall.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortavio.tdd.core.util.ToastUtils
import com.dortavio.tdd.core.view.base.lce.PageLceState
import com.dortavio.tdd.kids.ui.activity.KidsSimpleVideoItem
import com.dortavio.tdd.kids.ui.activity.KidsSimpleVideoPlayActivity
import com.dortavio.tdd.mall.R
import com.dortavio.tdd.mall.data.model.PurchasedAlbumContentItem
import com.dortavio.tdd.mall.databinding.ActivityPurchasedSingleContentBinding
import com.dortavio.tdd.mall.presentation.state.PurchasedSingleContentEmpty
import com.dortavio.tdd.mall.presentation.state.PurchasedSingleContentError
import com.dortavio.tdd.mall.presentation.state.PurchasedSingleContentLoading
import com.dortavio.tdd.mall.presentation.state.PurchasedSingleContentNetworkError
import com.dortavio.tdd.mall.presentation.state.PurchasedSingleContentSuccess
import com.dortavio.tdd.mall.presentation.viewmodel.PurchasedSingleContentViewModel
import com.dortavio.tdd.mall.ui.adapter.PurchasedSingleContentAdapter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PurchasedSingleContentActivity : Hilt_PurchasedSingleContentActivity() {

    companion object {
        private const val EXTRA_SOURCE = "extra_source"
        private const val EXTRA_ID = "extra_id"
        private const val EXTRA_TITLE = "extra_title"
        /**
         * These are source tags; initView maps any value other than SOURCE_CONTENT to ITEM, and
         * that includes a missing extra.
         */
        private const val SOURCE_ITEM = "ITEM"
        private const val SOURCE_CONTENT = "CONTENT"

        fun actionStartByItemId(context: Context, itemId: Int, title: String = "") {
            actionStart(context, SOURCE_ITEM, itemId, title)
        }

        fun actionStartByContentId(context: Context, contentId: Int, title: String = "") {
            actionStart(context, SOURCE_CONTENT, contentId, title)
        }

        private fun actionStart(context: Context, source: String, id: Int, title: String) {
            val intent = Intent(context, PurchasedSingleContentActivity::class.java).apply {
                putExtra(EXTRA_SOURCE, source)
                putExtra(EXTRA_ID, id)
                putExtra(EXTRA_TITLE, title)
            }
            context.startActivity(intent)
        }
    }

    private val viewModel: PurchasedSingleContentViewModel by viewModels()
    private lateinit var binding: ActivityPurchasedSingleContentBinding
    private lateinit var adapter: PurchasedSingleContentAdapter
    /**
     * These defaults hold only until initView overwrites them from the intent.
     */
    private var source: PurchasedSingleContentViewModel.Source = PurchasedSingleContentViewModel.Source.ITEM
    /**
     * This is 0 when the intent has no id, and it is passed to the view model as it is.
     */
    private var requestId: Int = 0
    private var pageTitle: String = ""
    /**
     * This mirrors the adapter's list so playContent can turn a tap position into an item.
     */
    private var contentList: List<PurchasedAlbumContentItem> = emptyList()
    /**
     * playContent sets this to true, and onResume clears it, so there is one reload per return
     * from the player.
     */
    private var shouldRefreshOnResume: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // getLayoutView reads binding, so binding is assigned before super.onCreate runs.
        binding = ActivityPurchasedSingleContentBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutView(): View = binding.root

    override fun initView() {
        val sourceText = intent.getStringExtra(EXTRA_SOURCE).orEmpty()
        // For example, "CONTENT" gives Source.CONTENT, while "ITEM", null or "" all give
        // Source.ITEM.
        source = if (sourceText == SOURCE_CONTENT) {
            PurchasedSingleContentViewModel.Source.CONTENT
        } else {
            PurchasedSingleContentViewModel.Source.ITEM
        }
        requestId = intent.getIntExtra(EXTRA_ID, 0)
        pageTitle = intent.getStringExtra(EXTRA_TITLE).orEmpty()
        // A blank title keeps the layout's default title, and a non-blank topic from loaded data
        // can replace it later.
        if (pageTitle.isNotBlank()) {
            binding.simpleTitleBarView.setTitle(pageTitle)
        }

        // The click callback drops the item and passes only its position on.
        adapter = PurchasedSingleContentAdapter { _, position ->
            playContent(position)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        observeViewModel()
    }

    override fun initData() {
        loadData()
    }

    override fun onResume() {
        super.onResume()
        if (shouldRefreshOnResume) {
            // The flag is cleared before loading, so later resumes without another playback do not
            // reload.
            shouldRefreshOnResume = false
            loadData()
        }
    }

    private fun loadData() {
        viewModel.load(source, requestId)
    }

    private fun observeViewModel() {
        viewModel.state.observe(this) { state ->
            when (state) {
                is PurchasedSingleContentLoading -> renderPageState(PageLceState.Loading)
                is PurchasedSingleContentSuccess -> {
                    // The title changes only when the trimmed topic is non-blank; otherwise the
                    // intent title stays.
                    val topic = state.topic.trim()
                    if (topic.isNotBlank()) {
                        pageTitle = topic
                        binding.simpleTitleBarView.setTitle(topic)
                    }
                    contentList = state.list
                    adapter.submitList(state.list)
                    renderPageState(PageLceState.Content)
                }
                is PurchasedSingleContentEmpty -> {
                    contentList = emptyList()
                    adapter.submitList(emptyList())
                    renderPageState(
                        PageLceState.Empty(
                            getString(R.string.purchased_single_content_empty_tip)
                        )
                    )
                }
                is PurchasedSingleContentNetworkError -> {
                    contentList = emptyList()
                    adapter.submitList(emptyList())
                    // Retry reloads with the same source and requestId.
                    renderPageState(PageLceState.BadNetwork(onRetry = { loadData() }))
                }
                is PurchasedSingleContentError -> {
                    contentList = emptyList()
                    adapter.submitList(emptyList())
                    // A blank server message falls back to the shared string resource.
                    val message = state.message.takeIf { it.isNotBlank() }
                        ?: getString(com.dortavio.tdd.core.ui.R.string.failed_load_data)
                    renderPageState(PageLceState.LoadError(message, onRetry = { loadData() }))
                }
            }
        }
    }

    private fun playContent(position: Int) {
        // A position outside contentList shows a toast and launches nothing.
        if (contentList.isEmpty() || position !in contentList.indices) {
            ToastUtils.show("视频索引无效")
            return
        }
        // Only entries with a non-blank mediaId go to the player, so indices in playableList can
        // differ from adapter positions.
        val playableList = contentList.filter { it.mediaId.isNotBlank() }
        if (playableList.isEmpty()) {
            ToastUtils.show("视频资源暂未就绪")
            return
        }
        val current = contentList[position]
        // Example: contentList has ids [1,2,3] and id 1 has a blank mediaId. Tapping position 2
        // (id 3) gives playableList [2,3] and a startIndex of 1. If the tapped entry is itself
        // unplayable, indexOfFirst returns -1, which is coerced to 0, so playback starts at the
        // first playable entry.
        val startIndex = playableList.indexOfFirst { it.id == current.id }.coerceAtLeast(0)
        val videoList = playableList.mapTo(ArrayList()) {
            KidsSimpleVideoItem(
                videoId = it.mediaId,
                title = it.name,
                coverUrl = it.cover,
                materialId = it.id.toString(),
                watchProgress = it.watchProgress
            )
        }
        KidsSimpleVideoPlayActivity.actionStartSimple(this, videoList, startIndex)
        // This is set after launching, so the list reloads once when this screen resumes.
        shouldRefreshOnResume = true
    }
}
