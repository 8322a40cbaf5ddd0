/*
 * Carries an exam's score, duration, correct and total counts, course id and optional icon.
 */
package com.dortavio.tdd.challenge.data.repository

data class ChallengeExamSubmitInfo(
    val examId: Int,
    val score: Int,
    val duration: Int,
    val correctCount: Int,
    val totalCount: Int,
    val courseId: Int,
    val icon: String?
)
