/*
 * Holds one question's text, its answer options and the correct answer's index, and is
 * Serializable so it can be passed in serialized form.
 */
package com.dortavio.tdd.challenge.data.model

import java.io.Serializable

data class ChallengeQuestionItem(val text: String, val options: List<String>, val correctAnswerIndex: Int) : Serializable
