/*
 * Shows a summary card of watch counts and a paged list of watch records grouped by date. initView
 * wires the list, the scroll listener and the observers, and initData requests the stats and the
 * first page of records. The paging state is held in three fields that the scroll listener and
 * loadNextPage read to decide whether to ask the view model for another page. The record observer
 * rewrites these fields from each result and picks the page state to show through renderPageState.
 */
package com.dortavio.tdd.growth.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.core.util.ToastUtils
import com.dortavio.tdd.core.view.base.lce.PageLceState
import com.dortavio.tdd.growth.databinding.ActivityStudyRecordBinding
import com.dortavio.tdd.growth.presentation.state.WatchRecordEmpty
import com.dortavio.tdd.growth.presentation.state.WatchRecordError
import com.dortavio.tdd.growth.presentation.state.WatchRecordLoading
import com.dortavio.tdd.growth.presentation.state.WatchRecordNetworkError
import com.dortavio.tdd.growth.presentation.state.WatchRecordSuccess
import com.dortavio.tdd.growth.presentation.state.WatchStatError
import com.dortavio.tdd.growth.presentation.state.WatchStatLoading
import com.dortavio.tdd.growth.presentation.state.WatchStatNetworkError
import com.dortavio.tdd.growth.presentation.state.WatchStatSuccess
import com.dortavio.tdd.growth.presentation.viewmodel.StudyRecordViewModel
import com.dortavio.tdd.growth.ui.adapter.StudyRecordAdapter
import com.dortavio.tdd.model.kids.WatchRecordByDate
import dagger.hilt.android.AndroidEntryPoint

/**
 * 学习记录页面
 */
@AndroidEntryPoint
class StudyRecordActivity : Hilt_StudyRecordActivity() {

    /**
     * Assigned in getLayoutView; every other method reads it, so they can only run after the
     * layout has been inflated.
     */
    private lateinit var binding: ActivityStudyRecordBinding
    private val viewModel: StudyRecordViewModel by viewModels()

    private lateinit var adapter: StudyRecordAdapter

    /**
     * Holds the last page the server confirmed, not the page in flight; loadNextPage asks for
     * currentPage + 1.
     */
    private var currentPage = 1
    private var hasMore = true
    /**
     * Blocks a second append request while one is pending; every record result except Loading
     * clears it.
     */
    private var isLoadingMore = false

    override fun getLayoutView(): View {
        binding = ActivityStudyRecordBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        binding.rvStudyRecords.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this)
        adapter = StudyRecordAdapter()
        binding.rvStudyRecords.adapter = adapter
        setupLoadMore()
        observeViewModel()
    }

    override fun initData() {
        viewModel.loadWatchStat()
        requestFirstPage()
    }

    private fun setupLoadMore() {
        binding.rvStudyRecords.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Ignores upward or idle scrolls, finished paging, a pending load and an empty
                // list, so an empty list can only be filled by requestFirstPage.
                if (dy <= 0 || !hasMore || isLoadingMore || adapter.itemCount <= 0) return
                val lm = recyclerView.layoutManager as? androidx.recyclerview.widget.LinearLayoutManager ?: return
                val lastVisible = lm.findLastVisibleItemPosition()
                val totalCount = lm.itemCount
                // Triggers when the second-to-last row becomes visible: with 20 rows, totalCount
                // is 20 and the load fires once lastVisible reaches 18.
                if (totalCount > 0 && lastVisible >= totalCount - 2) {
                    loadNextPage()
                }
            }
        })
    }

    /**
     * 监听ViewModel状态
     */
    private fun observeViewModel() {
        // 观测统计数据
        viewModel.watchStatState.observe(this) { state ->
            when (state) {
                is WatchStatLoading -> {
                    // 加载中无需处理
                }
                is WatchStatSuccess -> {
                    // Null counts are shown as 0 on the card.
                    val stat = state.data
                    // 更新统计卡片显示
                    binding.studyStatsCard.setStats(
                        totalCount = stat.totalWatch ?: 0,
                        yearCount = stat.yearWatch ?: 0,
                        monthCount = stat.monthWatch ?: 0
                    )
                    TddLogger.d(
                        "StudyRecord",
                        "获取观看统计成功: totalWatch=${stat.totalWatch}, yearWatch=${stat.yearWatch}, monthWatch=${stat.monthWatch}"
                    )
                }
                is WatchStatNetworkError -> {
                    // A stats failure only shows a toast and a log entry, so the card keeps
                    // whatever values it showed before.
                    ToastUtils.show(state.message)
                    TddLogger.e("StudyRecord", "获取观看统计网络异常: ${state.message}")
                }
                is WatchStatError -> {
                    ToastUtils.show(state.message)
                    TddLogger.e("StudyRecord", "获取观看统计失败: ${state.message}")
                }
            }
        }

        // 观测观看记录
        viewModel.watchRecordState.observe(this) { state ->
            when (state) {
                is WatchRecordLoading -> {
                    // An append load leaves the current rows on screen; only a first-page load
                    // switches to the full-page loading state.
                    if (state.isLoadMore) {
                        // 加载更多时不切换全屏状态
                    } else {
                        renderPageState(PageLceState.Loading)
                    }
                }
                is WatchRecordSuccess -> {
                    isLoadingMore = false
                    val studyRecordItems = convertToStudyRecordItems(state.list)
                    // The adapter is given state.list as delivered, so whether earlier pages stay
                    // visible after an append depends on how the view model fills that list.
                    adapter.setData(studyRecordItems)
                    renderPageState(PageLceState.Content)
                    // A current of 0 or below becomes 1, so the next scroll load asks for page 2.
                    currentPage = state.current.coerceAtLeast(1)
                    // For example, current 2 and pages 5 give true, while current 5 and pages 5
                    // give false; a pages value of 0 always stops paging.
                    hasMore = state.pages > 0 && state.current < state.pages
                    TddLogger.d("StudyRecord", "获取观看记录成功: current=${state.current}, pages=${state.pages}, size=${state.list.size}")
                }
                is WatchRecordEmpty -> {
                    isLoadingMore = false
                    currentPage = 1
                    hasMore = false
                    adapter.setData(emptyList())
                    renderPageState(PageLceState.Content)
                }
                is WatchRecordNetworkError -> {
                    isLoadingMore = false
                    // Decides whether the failure is shown as a toast over the existing rows or as
                    // a full-page retry screen.
                    val hasData = adapter.itemCount > 0
                    when {
                        state.isLoadMore && hasData -> {
                            ToastUtils.show(state.message)
                            renderPageState(PageLceState.Content)
                        }
                        hasData -> {
                            ToastUtils.show(state.message)
                            renderPageState(PageLceState.Content)
                        }
                        else -> {
                            // With no rows, paging is reset and the retry action calls
                            // requestFirstPage, which turns hasMore back on.
                            currentPage = 1
                            hasMore = false
                            renderPageState(PageLceState.BadNetwork { requestFirstPage() })
                        }
                    }
                    TddLogger.e("StudyRecord", "获取观看记录网络异常: ${state.message}")
                }
                is WatchRecordError -> {
                    // The content state is shown here whether or not any rows exist.
                    isLoadingMore = false
                    ToastUtils.show(state.message)
                    renderPageState(PageLceState.Content)
                    TddLogger.e("StudyRecord", "获取观看记录失败: ${state.message}")
                }
            }
        }
    }

    /**
     * 从第一页开始请求（进入页面时或网络异常重试）
     */
    fun requestFirstPage() {
        // All paging state is reset before the request, so a retry after an error starts clean and
        // scroll paging is enabled again.
        currentPage = 1
        hasMore = true
        isLoadingMore = false
        viewModel.loadWatchRecord(pageNum = 1, pageSize = PAGE_SIZE, append = false)
    }

    /**
     * 加载下一页
     */
    private fun loadNextPage() {
        if (!hasMore || isLoadingMore) return
        isLoadingMore = true
        // append = true marks this as a follow-up page for the view model, and its Loading state
        // then keeps the list visible.
        viewModel.loadWatchRecord(pageNum = currentPage + 1, pageSize = PAGE_SIZE, append = true)
    }

    /**
     * 将API返回的观看记录转换为UI显示的StudyRecordItem列表
     */
    private fun convertToStudyRecordItems(watchRecordsByDate: List<WatchRecordByDate>): List<StudyRecordItem> {
        return watchRecordsByDate.map { watchRecordByDate ->
            val date = watchRecordByDate.watchDate?.replace("-", ".") ?: ""
            val videoItems = watchRecordByDate.watchRecordList?.map { productInfo ->
                VideoItem(
                    cover = productInfo.cover ?: "",
                    tag = productInfo.product ?: "",
                    title = productInfo.name ?: "",
                    subtitle = productInfo.subTitle ?: "",
                    category = productInfo.parentName ?: "",
                    progressValue = productInfo.watchProgress ?: 0
                )
            } ?: emptyList()
            // Uses the server's count when present, otherwise the number of records in the list,
            // and 0 when both are null.
            val watchRecordCount = watchRecordByDate.watchRecordCount
                ?: (watchRecordByDate.watchRecordList?.size ?: 0)

            StudyRecordItem(
                date = date,
                episodeCount = watchRecordCount,
                videos = videoItems
            )
        }
    }

    companion object {
        private const val TAG = "StudyRecord"
        /**
         * The same number of records per request is used for the first page and for every later
         * page.
         */
        private const val PAGE_SIZE = 20
        /**
         * 启动学习记录页面
         */
        fun actionStart(context: Context) {
            // A plain explicit intent with no extras, so the screen always opens on page 1.
            val intent = Intent(context, StudyRecordActivity::class.java)
            context.startActivity(intent)
        }
    }
}
