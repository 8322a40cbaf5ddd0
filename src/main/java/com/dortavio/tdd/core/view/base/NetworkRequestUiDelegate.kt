/*
 * Routes an ApiResponse to a success, business-error, error or toast callback, and maps each
 * PageLceState to one of the caller's view callbacks. It holds no state and does all view work
 * through the lambdas passed in.
 */
package com.dortavio.tdd.core.view.base

import android.view.View
import com.dortavio.tdd.core.view.base.lce.PageLceState
import com.dortavio.tdd.model.common.ApiResponse

/**
 * 基础网络请求 UI 委托。
 *
 * 用于统一 [ApiResponse] 的成功/失败分发，以及页面 LCE 状态渲染。
 */
object NetworkRequestUiDelegate {
    /**
     * 处理统一 [ApiResponse]。
     *
     * 未提供 onError 时，失败提示交由 showToast 展示，无错误信息则使用 defaultErrorMessage。
     */
    fun <T> handleApiResponse(
        response: ApiResponse<T>,
        onSuccess: (T?) -> Unit,
        onError: ((String?) -> Unit)? = null,
        onApiBusinessError: (String?, String?) -> Boolean = { _, _ -> false },
        defaultErrorMessage: String,
        showToast: (String) -> Unit
    ) {
        if (response.success) {
            onSuccess(response.data)
            return
        }
        // Runs before onError; returning true means the failure was handled, so neither onError
        // nor the toast fires.
        if (onApiBusinessError(response.code, response.message)) {
            return
        }
        if (onError != null) {
            onError(response.message)
        } else {
            // A null message falls back to defaultErrorMessage, but an empty message is shown as
            // is.
            showToast(response.message ?: defaultErrorMessage)
        }
    }

    /**
     * 根据页面 LCE 状态更新基础页面视图。
     */
    fun renderPageState(
        state: PageLceState,
        startLoading: () -> Unit,
        loadFinished: () -> Unit,
        showNoContent: (String) -> Unit,
        showLoadError: (String, View.OnClickListener?) -> Unit,
        showBadNetwork: (View.OnClickListener) -> Unit,
        fallbackRetry: () -> Unit
    ) {
        when (state) {
            PageLceState.Loading -> startLoading()
            PageLceState.Content -> loadFinished()
            is PageLceState.Empty -> showNoContent(state.tip)
            is PageLceState.LoadError -> {
                // A null onRetry passes a null listener, which lets the view hide its retry
                // control.
                showLoadError(
                    state.tip,
                    state.onRetry?.let { View.OnClickListener { _ -> it.invoke() } }
                )
            }

            is PageLceState.BadNetwork -> {
                showBadNetwork(
                    View.OnClickListener { _ ->
                        val retry = state.onRetry
                        // onRetry is read at click time; without it fallbackRetry runs, so the
                        // bad-network page always reacts to a tap.
                        if (retry != null) retry.invoke() else fallbackRetry.invoke()
                    }
                )
            }
        }
    }
}
