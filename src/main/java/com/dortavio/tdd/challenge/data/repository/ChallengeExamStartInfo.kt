/*
 * Pairs a record id with the questions returned for it.
 */
package com.dortavio.tdd.challenge.data.repository

import com.dortavio.tdd.challenge.data.model.ChallengeQuestionItem

data class ChallengeExamStartInfo(
    val recordId: Int,
    val questions: List<ChallengeQuestionItem>
)
