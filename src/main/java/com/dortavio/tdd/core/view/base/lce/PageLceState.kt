package com.dortavio.tdd.core.view.base.lce

/**
 * 通用页面状态模型（LCE）。
 *
 * 用于统一页面在加载中、空内容、错误页、坏网络页之间的切换。
 */
sealed class PageLceState {
    /** 加载中状态。 */
    object Loading : PageLceState()

    /** 页面内容可见状态。 */
    object Content : PageLceState()

    /** 空内容状态。 */
    data class Empty(val tip: String) : PageLceState()

    /** 通用加载错误状态。 */
    data class LoadError(val tip: String, val onRetry: (() -> Unit)? = null) : PageLceState()

    /** 坏网络状态。 */
    data class BadNetwork(val onRetry: (() -> Unit)? = null) : PageLceState()
}
