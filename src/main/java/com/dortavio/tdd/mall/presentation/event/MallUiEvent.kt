/*
 * Sealed so when-expressions over events are exhaustive; ShowToast carries only the message.
 */
package com.dortavio.tdd.mall.presentation.event

/**
 * 商城页面一次性 UI 事件（由 ViewModel 的 events 发出，页面收集后展示）
 */
sealed class MallUiEvent {
    data class ShowToast(val message: String) : MallUiEvent()
}
