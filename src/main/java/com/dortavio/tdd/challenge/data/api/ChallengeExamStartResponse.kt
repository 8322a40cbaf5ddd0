/*
 * Starting an exam yields a record id and its questions, either of which may be null.
 */
package com.dortavio.tdd.challenge.data.api

data class ChallengeExamStartResponse(
    val recordId: Int?,
    val questions: List<ChallengeExamQuestionResponse>?
)
