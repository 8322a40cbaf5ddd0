/*
 * A named score tied to an exam id, with every field nullable.
 */
package com.dortavio.tdd.challenge.data.api

data class ChallengeExamScoreResponse(
    val name: String?,
    val score: Int?,
    val examId: Int?
)
