/*
 * Shows a two-column staggered grid of mall items fed by KnowledgeMallViewModel, and sends taps to
 * a compare screen or a goods detail screen. While the activity is at least STARTED, it collects
 * the ViewModel's UI state. It picks a loading, error, empty or content view, passes the items to
 * the adapter and copies the paging flags that the scroll listener reads. Pull-to-refresh, the
 * error view's retry and purchase refresh events from MallPurchaseRefreshCenter all call refresh,
 * while scrolling near the end calls loadMore. initView must build the layout manager and adapter
 * before the collectors started in initData use them.
 */
package com.dortavio.tdd.mall.ui.activity

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.core.util.showToast
import com.dortavio.tdd.mall.R
import com.dortavio.tdd.mall.databinding.ActivityKnowledgeMallBinding
import com.dortavio.tdd.mall.presentation.viewmodel.KnowledgeMallViewModel
import com.dortavio.tdd.mall.ui.adapter.KnowledgeMallAdapter
import com.dortavio.tdd.mall.ui.decoration.StaggeredGridItemDecoration
import com.dortavio.tdd.mall.ui.decoration.WrapContentStaggeredGridLayoutManager
import com.dortavio.tdd.mall.ui.event.MallPurchaseRefreshCenter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

/**
 * 知识商城Activity
 *
 * 展示课程列表，支持课程详情查看
 */
@AndroidEntryPoint
class KnowledgeMallActivity : Hilt_KnowledgeMallActivity() {

    private lateinit var binding: ActivityKnowledgeMallBinding
    private lateinit var knowledgeMallAdapter: KnowledgeMallAdapter
    private lateinit var layoutManager: WrapContentStaggeredGridLayoutManager
    private val viewModel: KnowledgeMallViewModel by viewModels()
    /**
     * Copies of the ViewModel's paging flags, updated on each state emission and read by the
     * scroll listener so it requests no page while one is loading or after the last one.
     */
    private var isLoadingMore: Boolean = false
    private var hasMore: Boolean = true
    /**
     * Error text already handled, so one message is toasted once rather than on every emission
     * that still carries it.
     */
    private var lastErrorMessage: String? = null
    /**
     * Highest purchase refresh version acted on so far; it starts at 0, so a version of 0 never
     * triggers a refresh.
     */
    private var handledPurchaseRefreshVersion: Long = 0L

    companion object {
        private const val TAG = "KnowledgeMallActivity"

        fun actionStart(context: Context) {
            val intent = Intent(context, KnowledgeMallActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is set before super.onCreate so getLayoutView, which reads this lateinit,
        // works if it is called during the base onCreate.
        binding = ActivityKnowledgeMallBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutView(): View {
        return binding.root
    }

    override fun initView() {
        // 设置搜索按钮点击事件
        binding.customHeaderView.setOnRightButtonClickListener {
            MallSearchActivity.actionStart(this)
        }

        val columnCount = 2
        // Both values are 14 dp in pixels; at density 3.0 each is 42 px. The decoration and the
        // adapter get the same numbers so they agree on gaps and side padding.
        val spacing = (resources.displayMetrics.density * 14).toInt()
        val horizontalPadding = (14 * resources.displayMetrics.density).toInt()

        layoutManager = WrapContentStaggeredGridLayoutManager(columnCount, StaggeredGridLayoutManager.VERTICAL)
        // With GAP_HANDLING_NONE the layout manager does not shift items between columns to close
        // gaps after scrolling.
        layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE

        binding.rvCourses.apply {
            layoutManager = this@KnowledgeMallActivity.layoutManager
            addItemDecoration(
                StaggeredGridItemDecoration(
                    spanCount = columnCount,
                    spacingPx = spacing,
                    edgeSpacingPx = horizontalPadding
                )
            )
        }

        knowledgeMallAdapter = KnowledgeMallAdapter(
            spanCount = columnCount,
            spacingPx = spacing,
            edgeSpacingPx = horizontalPadding,
            onItemClick = { course ->
                if (course.detailType.equals("COMPARE_DETAIL", ignoreCase = true)) {
                    // An id of zero or below shows a toast instead of opening the compare screen.
                    if (course.id <= 0) {
                        showToast("商品ID无效")
                    } else {
                        CompareDetailActivity.actionStartFromKnowledgeMall(
                            context = this,
                            productTitle = course.title,
                            itemId = course.id
                        )
                    }
                } else {
                    GoodDetailActivity.actionStart(
                        context = this,
                        productId = course.id,
                        productTitle = course.title,
                        product = course.product
                    )
                }
            }
        )
        binding.rvCourses.adapter = knowledgeMallAdapter

        setupRefreshLayout()
        setupLoadMore()

        if (!binding.rvCourses.isLaidOut || binding.rvCourses.isLayoutRequested) {
            binding.rvCourses.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    binding.rvCourses.removeOnLayoutChangeListener(this)
                }
            })
        }
    }

    private fun setupRefreshLayout() {
        binding.swipeRefreshLayout.apply {
            disableReturnAnimation(this)
            setOnRefreshListener {
                viewModel.refresh(isPullToRefresh = true)
            }
        }
    }

    private fun setupLoadMore() {
        binding.rvCourses.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only downward scrolls count, and none during a pull refresh, so this trigger
                // never starts a page load alongside a refresh.
                if (dy > 0 && hasMore && !isLoadingMore && !binding.swipeRefreshLayout.isRefreshing) {
                    // Passing null makes the layout manager return a new array with one position
                    // per column; the largest is the last item shown.
                    val lastVisibleItems = layoutManager.findLastVisibleItemPositions(null)
                    val lastVisible = lastVisibleItems.maxOrNull() ?: return
                    val totalItemCount = layoutManager.itemCount
                    // The next page is requested once the last visible item is within the final
                    // two positions, e.g. with 20 items when position 18 or 19 is visible.
                    if (totalItemCount > 0 && lastVisible >= totalItemCount - 2) {
                        viewModel.loadMore()
                    }
                }
            }
        })
    }

    override fun initData() {
        super.initData()

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // repeatOnLifecycle cancels this collection when the activity drops below STARTED
                // and starts it again on the next start.
                viewModel.uiState.collectLatest { state ->
                    hasMore = state.hasMore
                    isLoadingMore = state.isLoadingMore
                    binding.swipeRefreshLayout.isRefreshing = state.isRefreshing

                    // 根据ViewModel状态显示/隐藏加载动画
                    if (state.loading && state.items.isEmpty()) {
                        // 初次加载中且列表为空：显示加载动画
                        startLoading()
                    } else if (state.error != null && state.items.isEmpty()) {
                        // 加载错误且列表为空：显示错误页面
                        // 支持点击重试：ViewModel错误 → 错误页面 → 点击重试按钮 → 自动重新加载
                        showLoadErrorView(state.error) {
                            viewModel.refresh(isPullToRefresh = false)
                        }
                    } else if (state.items.isEmpty()) {
                        // 列表为空且无错误：显示空状态页面
                        showNoContentView(getString(R.string.knowledge_mall_empty_tip))
                    } else {
                        // 列表有数据：隐藏加载和空状态，显示内容
                        loadFinished()
                    }

                    // Items reach the adapter in every branch, so an empty list also clears old
                    // cards.
                    knowledgeMallAdapter.updateData(state.items)
                    // A blank error counts as no error. A toast appears only for a new message
                    // while items exist, because with an empty list the error view already shows
                    // it. Resetting lastErrorMessage on success lets the same message toast again
                    // later.
                    val currentError = state.error?.takeIf { it.isNotBlank() }
                    if (currentError != null) {
                        if (currentError != lastErrorMessage && state.items.isNotEmpty()) {
                            showToast(currentError)
                        }
                        lastErrorMessage = currentError
                    } else {
                        lastErrorMessage = null
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                MallPurchaseRefreshCenter.refreshVersion.collectLatest { version ->
                    if (version > 0 && version > handledPurchaseRefreshVersion) {
                        handledPurchaseRefreshVersion = version
                        TddLogger.d(TAG, "[PurchaseRefresh] receive refresh event version=$version")
                        viewModel.refresh(isPullToRefresh = false)
                    }
                }
            }
        }
    }

    private fun disableReturnAnimation(swipeRefreshLayout: SwipeRefreshLayout) {
        try {
            // Reads SwipeRefreshLayout's private return animator by field name and sets its
            // duration to zero, so the spinner hides without animating back. If the field is
            // missing, is not a ValueAnimator, or cannot be accessed, the exception is ignored and
            // the default animation stays.
            val field = swipeRefreshLayout.javaClass.getDeclaredField("mReturnAnimator")
            field.isAccessible = true
            val returnAnimator = field.get(swipeRefreshLayout) as? ValueAnimator
            returnAnimator?.duration = 0L
        } catch (_: Exception) {
        }
    }

}
