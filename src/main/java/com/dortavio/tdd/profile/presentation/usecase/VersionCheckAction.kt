package com.dortavio.tdd.profile.presentation.usecase

/**
 * 版本检查结果
 */
sealed interface VersionCheckAction {
    /**
     * 检查成功
     * @param hasUpdate 是否有新版本
     * @param latestVersionCode 最新版本号
     * @param latestVersionName 最新版本名称
     * @param updateContent 更新内容
     * @param forceUpdate 是否强制更新
     */
    data class Success(
        val hasUpdate: Boolean,
        val latestVersionCode: Int,
        val latestVersionName: String,
        val updateContent: String,
        val forceUpdate: Boolean
    ) : VersionCheckAction

    /**
     * 检查失败
     * @param message 错误消息
     */
    data class Failed(val message: String) : VersionCheckAction

    /**
     * 网络错误
     */
    data object NetworkError : VersionCheckAction
}
