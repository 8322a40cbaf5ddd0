/*
 * Bundles a record id with a mutable ArrayList of questions for a started exam.
 */
package com.dortavio.tdd.challenge.presentation.state

import com.dortavio.tdd.challenge.data.model.ChallengeQuestionItem

data class ChallengeQuestionStartResult(
    val recordId: Int,
    val questionList: ArrayList<ChallengeQuestionItem>
)
