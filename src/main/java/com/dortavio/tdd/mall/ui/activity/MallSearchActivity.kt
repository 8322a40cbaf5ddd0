/*
 * Runs the knowledge-mall search screen. A keyword is submitted from the search icon or the
 * keyboard's search or done action. The trimmed keyword is passed to MallSearchViewModel.search().
 * While the activity is at least STARTED, one coroutine collects the ViewModel's UI state: it
 * feeds the results to the adapter and picks the loading, empty or content page state. A second
 * coroutine turns events into toasts. Tapping a result opens either the compare page or the
 * product detail page, depending on the item's detailType.
 */
package com.dortavio.tdd.mall.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortavio.tdd.core.util.showToast
import com.dortavio.tdd.core.view.base.lce.PageLceState
import com.dortavio.tdd.mall.data.model.CourseItem
import com.dortavio.tdd.mall.databinding.ActivityMallSearchBinding
import com.dortavio.tdd.mall.presentation.event.MallUiEvent
import com.dortavio.tdd.mall.presentation.viewmodel.MallSearchViewModel
import com.dortavio.tdd.mall.ui.adapter.MallSearchAdapter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * 知识商城搜索
 */
@AndroidEntryPoint
class MallSearchActivity : Hilt_MallSearchActivity() {

    companion object {
        /**
         * Starts the screen with no extras; the search state lives entirely in the ViewModel.
         */
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, MallSearchActivity::class.java))
        }
    }

    private lateinit var binding: ActivityMallSearchBinding
    /**
     * Obtained through the Hilt-wrapped default factory that the base class supplies.
     */
    private val viewModel: MallSearchViewModel by viewModels()
    /**
     * Assigned in initView. The state collector in initData submits lists to it, so it must
     * already exist when initData runs.
     */
    private lateinit var searchAdapter: MallSearchAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        // getLayoutView reads binding.root, so it is inflated before super.onCreate.
        binding = ActivityMallSearchBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutView(): View = binding.root

    override fun initView() {
        val header = binding.searchHeader
        header.btnBack.setOnClickListener { finish() }
        // The clear icon starts hidden. The listener below shows it only while the input has text:
        // typing "a" shows it, and deleting back to empty hides it again.
        header.ivClearIcon.visibility = View.GONE
        header.etSearchInput.doAfterTextChanged { text ->
            header.ivClearIcon.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        // Returning true consumes the search and done actions. Any other action returns false and
        // is left to the default handling.
        header.etSearchInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                performSearch()
                true
            } else {
                false
            }
        }
        header.ivSearchIcon.setOnClickListener { performSearch() }
        // Setting empty text also fires doAfterTextChanged, which hides the icon, and
        // clearSearch() resets the ViewModel's search state.
        header.ivClearIcon.setOnClickListener {
            header.etSearchInput.setText("")
            viewModel.clearSearch()
        }

        // No hot-search words come from the server, so the hot-search block stays hidden.
        binding.layoutHotSearchContainer.visibility = View.GONE

        // Each row click is routed through openCourse, which picks the destination.
        searchAdapter = MallSearchAdapter { course -> openCourse(course) }
        binding.rvSearchResult.layoutManager = LinearLayoutManager(this)
        binding.rvSearchResult.adapter = searchAdapter
    }

    override fun initData() {
        lifecycleScope.launch {
            // repeatOnLifecycle cancels both collectors when the activity drops below STARTED and
            // restarts them when it starts again, so no UI updates happen in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Results are submitted before the branch is chosen, and the branches are
                    // checked in order. isSearching wins over everything else. For example,
                    // keyword "java" with zero results hides the list and shows the empty message.
                    // An empty keyword with no results falls through to the content branch and
                    // shows a blank list.
                    viewModel.uiState.collect { state ->
                        searchAdapter.submitList(state.searchResults)
                        when {
                            state.isSearching -> renderPageState(PageLceState.Loading)
                            state.keyword.isNotEmpty() && state.searchResults.isEmpty() -> {
                                binding.rvSearchResult.visibility = View.GONE
                                renderPageState(PageLceState.Empty("没有找到相关课程"))
                            }
                            else -> {
                                binding.rvSearchResult.visibility = View.VISIBLE
                                renderPageState(PageLceState.Content)
                            }
                        }
                    }
                }
                launch {
                    // This runs in its own coroutine, so event collection is never blocked by
                    // state collection.
                    viewModel.events.collect { event ->
                        when (event) {
                            is MallUiEvent.ShowToast -> showToast(event.message)
                        }
                    }
                }
            }
        }
    }

    private fun performSearch() {
        // Null text becomes empty and surrounding spaces are trimmed. An input of "  " therefore
        // counts as empty, shows a toast and never reaches the ViewModel.
        val keyword = binding.searchHeader.etSearchInput.text?.toString().orEmpty().trim()
        if (keyword.isEmpty()) {
            showToast("请输入搜索内容")
            return
        }
        viewModel.search(keyword)
    }

    /**
     * 与知识商城一致：COMPARE_DETAIL 打开对比页，其余打开商品详情。
     */
    private fun openCourse(course: CourseItem) {
        // The comparison ignores case, so "compare_detail" also opens the compare page.
        if (course.detailType.equals("COMPARE_DETAIL", ignoreCase = true)) {
            // A zero or negative id stops navigation here with a toast. Only this compare branch
            // checks the id.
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
}
