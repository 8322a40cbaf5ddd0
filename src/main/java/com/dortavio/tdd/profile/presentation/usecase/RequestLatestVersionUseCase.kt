/*
 * Turns the repository's latest-version response into a VersionCheckAction by comparing the remote
 * version code with the caller's local one. A thrown exception becomes NetworkError. An
 * unsuccessful response, missing data or a null version code becomes Failed with a message.
 * Otherwise a blank or null name or update text falls back to a default.
 */
package com.dortavio.tdd.profile.presentation.usecase

import com.dortavio.tdd.profile.data.repository.MoreSettingsRepository
import javax.inject.Inject

/**
 * 设置页版本检查用例
 */
class RequestLatestVersionUseCase @Inject constructor(
    private val repository: MoreSettingsRepository
) {
    suspend operator fun invoke(localVersionCode: Int): VersionCheckAction {
        val response = runCatching { repository.getLatestVersion() }
            .getOrElse { return VersionCheckAction.NetworkError }
        if (!response.success) {
            return VersionCheckAction.Failed(response.message?.ifBlank { "检查更新失败，请稍后重试" } ?: "检查更新失败，请稍后重试")
        }
        val data = response.data ?: return VersionCheckAction.Failed("未获取到版本信息")
        val remoteCode = data.versionCode ?: return VersionCheckAction.Failed("服务端版本号无效")
        val remoteName = data.versionName?.ifBlank { "版本$remoteCode" } ?: "版本$remoteCode"
        val content = data.updateContent?.ifBlank { "发现新版本，建议更新体验。" } ?: "发现新版本，建议更新体验。"
        // The check is strictly greater, so remote 12 against local 12 reports no update.
        val hasUpdate = remoteCode > localVersionCode
        val forceUpdate = data.forceUpdate == 1
        return VersionCheckAction.Success(
            hasUpdate = hasUpdate,
            latestVersionCode = remoteCode,
            latestVersionName = remoteName,
            updateContent = content,
            forceUpdate = forceUpdate
        )
    }
}
