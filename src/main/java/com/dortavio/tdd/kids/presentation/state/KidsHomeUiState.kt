package com.dortavio.tdd.kids.presentation.state

import com.dortavio.tdd.kids.data.model.KidsHomeSnapshot

/**
 * 首页 5 态状态机模型。
 */
sealed interface KidsHomeUiState {

    /** 冷启态：首屏加载中 */
    data object ColdLoading : KidsHomeUiState

    /** 内容-在线态 */
    data class ContentFresh(val snapshot: KidsHomeSnapshot) : KidsHomeUiState

    /** 内容-缓存态：展示内容及原因 */
    data class ContentStale(
        val snapshot: KidsHomeSnapshot,
        val reason: String,
    ) : KidsHomeUiState

    /** 全屏异常态 */
    data class FatalError(val message: String) : KidsHomeUiState

    /** 无缓存离线态 */
    data class OfflineNoCache(val message: String = "当前网络已断") : KidsHomeUiState
}
