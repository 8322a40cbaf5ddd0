/*
 * Models the two outcomes of loading study settings; a failure can still carry the previously
 * cached snapshot so callers keep working.
 */
package com.dortavio.tdd.network.setting

/**
 * 配置拉取结果。
 *
 * 拉取失败时会返回现有快照。
 */
sealed class StudySettingFetchResult {
    data class Success(
        val snapshot: StudySettingSnapshot,
        val fromCache: Boolean
    ) : StudySettingFetchResult()

    data class Failure(
        val message: String,
        val fallbackSnapshot: StudySettingSnapshot?,
        val fromCache: Boolean
    ) : StudySettingFetchResult()
}
