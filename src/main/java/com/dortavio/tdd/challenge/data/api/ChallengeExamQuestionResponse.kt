/*
 * One exam question from a response, with all fields nullable; options arrive both as one raw
 * string and as a list.
 */
package com.dortavio.tdd.challenge.data.api

data class ChallengeExamQuestionResponse(
    val questionId: Int?,
    val title: String?,
    val type: String?,
    val options: String?,
    val correctAnswer: String?,
    val sortOrder: Int?,
    val optionList: List<ChallengeExamQuestionOptionResponse>?
)
