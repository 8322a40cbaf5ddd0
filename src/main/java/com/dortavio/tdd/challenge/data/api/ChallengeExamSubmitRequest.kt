/*
 * Body sent when submitting an exam; unlike the response classes, every field is a required
 * non-null Int.
 */
package com.dortavio.tdd.challenge.data.api

data class ChallengeExamSubmitRequest(
    val recordId: Int,
    val examId: Int,
    val correctCount: Int,
    val totalCount: Int,
    val courseId: Int
)
