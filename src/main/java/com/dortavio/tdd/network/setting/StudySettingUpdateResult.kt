/*
 * Outcome of a study-setting update: Success holds the new snapshot, while Failure holds a message
 * and an optional rolled-back snapshot.
 */
package com.dortavio.tdd.network.setting

sealed class StudySettingUpdateResult {

    data class Success(
        val snapshot: StudySettingSnapshot
    ) : StudySettingUpdateResult()

    data class Failure(
        val message: String,
        val rolledBackSnapshot: StudySettingSnapshot?
    ) : StudySettingUpdateResult()
}
