package com.dortavio.tdd.profile.presentation.event

/**
 * 更多设置页面 UI 事件定义
 */
sealed interface MoreSettingsUiEvent {
    /** 登出成功 */
    data object LogoutSuccess : MoreSettingsUiEvent
    /** 登出失败 */
    data class LogoutFailed(val message: String) : MoreSettingsUiEvent
    /** 网络异常 */
    data object NetworkError : MoreSettingsUiEvent
    /** 登录过期 */
    data object LogoutExpired : MoreSettingsUiEvent
    /** 注销成功 */
    data object UnregisterSuccess : MoreSettingsUiEvent
    /** 注销失败 */
    data class UnregisterFailed(val message: String) : MoreSettingsUiEvent
    /** 注销网络异常 */
    data object UnregisterNetworkError : MoreSettingsUiEvent
    /** 注销过期 */
    data object UnregisterExpired : MoreSettingsUiEvent
    /** 版本检测成功 */
    data class VersionCheckSuccess(
        val hasUpdate: Boolean,
        val latestVersionCode: Int,
        val latestVersionName: String,
        val updateContent: String,
        val forceUpdate: Boolean
    ) : MoreSettingsUiEvent
    /** 版本检测失败 */
    data class VersionCheckFailed(val message: String) : MoreSettingsUiEvent
}
