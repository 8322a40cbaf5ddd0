package com.dortavio.tdd.challenge.presentation.state

/**
 * 挑战启动UI状态
 * 管理挑战启动请求的状态
 */
data class ChallengeStartUiState(
    val isStarting: Boolean = false,
    val startResult: ChallengeStartResult? = null,
    val errorMessage: String? = null
)
