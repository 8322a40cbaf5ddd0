/*
 * Result of a submitted exam with its score, duration and counts; icon defaults to null when not
 * given.
 */
package com.dortavio.tdd.challenge.presentation.state

data class ChallengeQuestionSubmitResult(
    val examId: Int,
    val score: Int,
    val duration: Int,
    val correctCount: Int,
    val totalCount: Int,
    val courseId: Int,
    val icon: String? = null
)
