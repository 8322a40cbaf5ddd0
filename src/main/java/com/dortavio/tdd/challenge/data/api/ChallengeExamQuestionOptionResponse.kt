/*
 * One answer option of an exam question, given as a nullable key and display value.
 */
package com.dortavio.tdd.challenge.data.api

data class ChallengeExamQuestionOptionResponse(
    val key: String?,
    val value: String?,
)
