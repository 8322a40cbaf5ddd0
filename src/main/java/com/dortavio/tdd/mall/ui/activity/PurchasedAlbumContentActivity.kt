/*
 * Shows a three-column grid of the content items in a purchased album, loaded for the item id
 * passed in the launch intent. The view model's state LiveData drives everything on screen: the
 * title bar, the adapter list and the page's loading, content, empty or error state. contentList
 * keeps the raw items from the last success, so a tapped grid cell can be matched back by id and
 * opened as single content. The retry actions in both error states call loadData again with the
 * same itemId.
 */
package com.dortavio.tdd.mall.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.dortavio.tdd.core.util.ToastUtils
import com.dortavio.tdd.core.view.base.lce.PageLceState
import com.dortavio.tdd.mall.R
import com.dortavio.tdd.mall.data.model.PurchasedAlbumContentItem
import com.dortavio.tdd.mall.databinding.ActivityPurchasedAlbumContentBinding
import com.dortavio.tdd.mall.presentation.state.PurchasedAlbumContentEmpty
import com.dortavio.tdd.mall.presentation.state.PurchasedAlbumContentError
import com.dortavio.tdd.mall.presentation.state.PurchasedAlbumContentLoading
import com.dortavio.tdd.mall.presentation.state.PurchasedAlbumContentNetworkError
import com.dortavio.tdd.mall.presentation.state.PurchasedAlbumContentSuccess
import com.dortavio.tdd.mall.presentation.viewmodel.PurchasedAlbumContentViewModel
import com.dortavio.tdd.mall.ui.adapter.CompareThemeAdapter
import com.dortavio.tdd.mall.ui.adapter.CompareThemeUiModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PurchasedAlbumContentActivity : Hilt_PurchasedAlbumContentActivity() {

    /**
     * Scoped to this activity through viewModels(); its state is the only source of what the page
     * renders.
     */
    private val viewModel: PurchasedAlbumContentViewModel by viewModels()
    private lateinit var binding: ActivityPurchasedAlbumContentBinding
    private lateinit var adapter: CompareThemeAdapter

    /**
     * Stays 0 when the launch intent has no id extra, and is passed unchanged to every load call.
     */
    private var itemId: Int = 0
    private var product: String = ""
    private var pageTitle: String = ""
    /**
     * Mirrors the list last shown in the adapter. Every non-success state clears it, so a tap can
     * only resolve items from the current success.
     */
    private var contentList: List<PurchasedAlbumContentItem> = emptyList()

    companion object {
        private const val EXTRA_ITEM_ID = "extra_item_id"
        private const val EXTRA_PRODUCT = "extra_product"
        private const val EXTRA_TITLE = "extra_title"

        // With the default empty title, the title bar keeps its existing text until a success
        // state supplies a non-blank topic.
        fun actionStart(
            context: Context,
            itemId: Int,
            product: String,
            title: String = ""
        ) {
            val intent = Intent(context, PurchasedAlbumContentActivity::class.java).apply {
                putExtra(EXTRA_ITEM_ID, itemId)
                putExtra(EXTRA_PRODUCT, product)
                putExtra(EXTRA_TITLE, title)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // getLayoutView reads the lateinit binding, so the binding is inflated before
        // super.onCreate in case the base class asks for the layout during creation.
        binding = ActivityPurchasedAlbumContentBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutView(): View = binding.root

    override fun initView() {
        // Missing extras fall back to 0 and empty strings, so later code never sees null.
        itemId = intent.getIntExtra(EXTRA_ITEM_ID, 0)
        product = intent.getStringExtra(EXTRA_PRODUCT).orEmpty()
        pageTitle = intent.getStringExtra(EXTRA_TITLE).orEmpty()

        if (pageTitle.isNotBlank()) {
            binding.simpleTitleBarView.setTitle(pageTitle)
        }

        adapter = CompareThemeAdapter { item ->
            openAlbumContent(item)
        }

        val spanCount = 3
        // Converts 12 dp to pixels and truncates. At density 3.0 this gives 36; at 2.625 it gives
        // 31.5, which becomes 31.
        val spacing = (12 * resources.displayMetrics.density).toInt()

        binding.rvThemes.apply {
            layoutManager = GridLayoutManager(this@PurchasedAlbumContentActivity, spanCount)
            adapter = this@PurchasedAlbumContentActivity.adapter
            addItemDecoration(
                PurchasedAlbumGridSpacingDecoration(
                    spanCount = spanCount,
                    spacing = spacing
                )
            )
        }

        // The observer is tied to this activity's lifecycle, so state updates stop once the
        // activity is destroyed.
        observeViewModel()
    }

    override fun initData() {
        loadData()
    }

    private fun loadData() {
        viewModel.load(itemId)
    }

    private fun observeViewModel() {
        viewModel.state.observe(this) { state ->
            when (state) {
                is PurchasedAlbumContentLoading -> {
                    renderPageState(PageLceState.Loading)
                }
                is PurchasedAlbumContentSuccess -> {
                    // A trimmed, non-blank topic overrides the intent title. A blank topic leaves
                    // the previous title in place.
                    val backendTitle = state.topic.trim()
                    if (backendTitle.isNotBlank()) {
                        pageTitle = backendTitle
                        binding.simpleTitleBarView.setTitle(backendTitle)
                    }
                    contentList = state.list
                    adapter.submitList(
                        state.list.map {
                            CompareThemeUiModel(
                                id = it.id,
                                imageUrl = it.cover,
                                title = it.name,
                                subtitle = it.subTitle
                            )
                        }
                    )
                    renderPageState(PageLceState.Content)
                }
                is PurchasedAlbumContentEmpty -> {
                    // Both lists are cleared together so that taps on stale cells cannot open old
                    // content.
                    contentList = emptyList()
                    adapter.submitList(emptyList())
                    renderPageState(
                        PageLceState.Empty(
                            tip = getString(R.string.purchased_album_content_empty_tip)
                        )
                    )
                }
                is PurchasedAlbumContentNetworkError -> {
                    contentList = emptyList()
                    adapter.submitList(emptyList())
                    renderPageState(
                        PageLceState.BadNetwork(
                            onRetry = { loadData() }
                        )
                    )
                }
                is PurchasedAlbumContentError -> {
                    contentList = emptyList()
                    adapter.submitList(emptyList())
                    renderPageState(
                        PageLceState.LoadError(
                            tip = state.message.ifBlank {
                                getString(com.dortavio.tdd.core.ui.R.string.failed_load_data)
                            },
                            onRetry = { loadData() }
                        )
                    )
                }
            }
        }
    }

    private fun openAlbumContent(item: CompareThemeUiModel) {
        // The tapped UI model is matched by id against the stored items. If no match exists, the
        // id becomes 0. A match with an id of 0 or below hits the same toast and stops without
        // navigating.
        val target = contentList.firstOrNull { it.id == item.id }
        val contentId = target?.id ?: 0
        if (contentId <= 0) {
            ToastUtils.show("内容ID无效")
            return
        }
        // The title passes the item's name, or an empty string if the name is null.
        PurchasedSingleContentActivity.actionStartByContentId(
            context = this,
            contentId = contentId,
            title = target?.name.orEmpty()
        )
    }
}
