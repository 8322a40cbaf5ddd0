/*
 * Pages knowledge mall items through the use case into a StateFlow of KnowledgeMallUiState, with
 * an optional keyword filter, and sends a toast event when a load fails. refresh and loadItems
 * load page 1 and replace the list, while loadMore requests the next page and appends it. Both go
 * through requestPage, which sets one busy flag, calls the use case and clears every flag on
 * success or failure. The busy flags also act as a guard, so a new request is ignored while
 * another is running.
 */
package com.dortavio.tdd.mall.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortavio.tdd.mall.presentation.event.MallUiEvent
import com.dortavio.tdd.mall.presentation.mapper.toUiMessage
import com.dortavio.tdd.mall.presentation.state.KnowledgeMallUiState
import com.dortavio.tdd.mall.presentation.usecase.LoadKnowledgeMallItemsUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Knowledge mall ViewModel：
 * - 列表请求统一走 UseCase
 * - 支持按 keyword 过滤
 * - 加载失败时通过 events 通知 UI
 */
@HiltViewModel
class KnowledgeMallViewModel @Inject constructor(
    private val loadKnowledgeMallItemsUseCase: LoadKnowledgeMallItemsUseCase,
) : ViewModel() {

    private val _uiState = MutableStateFlow(KnowledgeMallUiState())
    val uiState: StateFlow<KnowledgeMallUiState> = _uiState

    private val _events = MutableSharedFlow<MallUiEvent>(extraBufferCapacity = 1)
    val events: SharedFlow<MallUiEvent> = _events.asSharedFlow()

    private var currentKeyword: String? = null
    // The keyword of the items shown: it changes only when a first page loads, so after a failed
    // reload loadMore keeps paging the filter whose items are shown.
    private var loadedKeyword: String? = null

    init {
        refresh(isPullToRefresh = false)
    }

    /**
     * 按关键字重新加载第一页列表。
     */
    fun loadItems(keyword: String? = null) {
        refresh(isPullToRefresh = false, keyword = keyword)
    }

    fun refresh(isPullToRefresh: Boolean, keyword: String? = currentKeyword) {
        val currentState = _uiState.value
        // Any load in progress makes this a no-op, including a keyword change from loadItems, so
        // that keyword is not stored.
        if (currentState.loading || currentState.isRefreshing || currentState.isLoadingMore) return
        // Stored before the request, so a later pull-to-refresh reuses this keyword even if this
        // load fails.
        currentKeyword = keyword
        requestPage(pageNum = 1, append = false, isPullToRefresh = isPullToRefresh, keyword = keyword)
    }

    /**
     * 加载下一页并追加到当前列表；分页条件：未在加载中、[KnowledgeMallUiState.hasMore] 为 true。
     */
    fun loadMore() {
        val currentState = _uiState.value
        if (currentState.loading ||
            currentState.isRefreshing ||
            currentState.isLoadingMore ||
            !currentState.hasMore
        ) {
            return
        }
        // Example: currentPage 3 requests page 4; a non-positive currentPage starts at 1.
        val nextPage = if (currentState.currentPage <= 0) 1 else currentState.currentPage + 1
        requestPage(pageNum = nextPage, append = true, isPullToRefresh = false, keyword = loadedKeyword)
    }

    private fun requestPage(pageNum: Int, append: Boolean, isPullToRefresh: Boolean, keyword: String?) {
        // prev is read before the coroutine starts, and the appended list is built from its items.
        val prev = _uiState.value
        viewModelScope.launch {
            _uiState.value = when {
                append -> prev.copy(isLoadingMore = true, error = null)
                isPullToRefresh -> prev.copy(isRefreshing = true, error = null)
                else -> prev.copy(loading = true, error = null)
            }
            runCatching {
                // 走 UseCase 拉取知识库
                loadKnowledgeMallItemsUseCase(pageNum, PAGE_SIZE, keyword)
            }.onSuccess { page ->
                if (!append) loadedKeyword = keyword
                // 根据 append 决定覆盖还是追加
                val mergedList = if (append) prev.items + page else page
                // An empty appended page keeps the previous page number instead of moving past it.
                val currentPage = if (append && page.isEmpty()) prev.currentPage else pageNum
                // hasMore is true only for a full page: 20 items give true and 7 give false, so a
                // last page of exactly 20 costs one extra empty request.
                _uiState.value = _uiState.value.copy(
                    loading = false,
                    isRefreshing = false,
                    isLoadingMore = false,
                    currentPage = currentPage,
                    hasMore = page.size >= PAGE_SIZE,
                    items = mergedList,
                    error = null,
                )
            }.onFailure { ex ->
                val message = ex.toUiMessage(defaultMessage = "加载失败")
                // On failure, items, page and hasMore stay as they were; only the flags are
                // cleared and the error message is set.
                _uiState.value = _uiState.value.copy(
                    loading = false,
                    isRefreshing = false,
                    isLoadingMore = false,
                    error = message,
                )
                _events.tryEmit(MallUiEvent.ShowToast(message))
            }
        }
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
