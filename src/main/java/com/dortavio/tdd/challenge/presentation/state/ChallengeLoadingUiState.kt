/*
 * Screen state while an exam score loads; all defaults describe an empty, not-yet-loading state.
 */
package com.dortavio.tdd.challenge.presentation.state

data class ChallengeLoadingUiState(
    val isLoadingScore: Boolean = false,
    val hasLoadedScore: Boolean = false,
    val examName: String? = null,
    val score: Int? = null,
    val examId: Int? = null,
    val errorMessage: String? = null
)
