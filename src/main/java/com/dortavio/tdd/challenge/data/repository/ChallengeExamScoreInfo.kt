/*
 * Holds an exam's name, score and id, each of which may be null.
 */
package com.dortavio.tdd.challenge.data.repository

data class ChallengeExamScoreInfo(
    val name: String?,
    val score: Int?,
    val examId: Int?
)
