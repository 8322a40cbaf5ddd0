/*
 * Result of a submission: score, duration, counts, course and icon, each nullable.
 */
package com.dortavio.tdd.challenge.data.api

data class ChallengeExamSubmitResponse(
    val examId: Int?,
    val score: Int?,
    val duration: Int?,
    val correctCount: Int?,
    val totalCount: Int?,
    val courseId: Int?,
    val icon: String?
)
