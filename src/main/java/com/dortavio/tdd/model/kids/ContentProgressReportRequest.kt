/*
 * Carries one content id's last watch time, with study duration optional and null by default.
 */
package com.dortavio.tdd.model.kids

data class ContentProgressReportRequest(
    val id: Long,
    val lastWatchTime: Long,
    val studyDuration: Long? = null
)
