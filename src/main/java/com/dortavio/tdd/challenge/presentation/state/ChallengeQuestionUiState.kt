package com.dortavio.tdd.challenge.presentation.state

/**
 * 挑战题目页面 UI 状态
 * 管理启动流程，以及答题完成后的提交流程
 */
data class ChallengeQuestionUiState(
    // ===== 启动流程相关 =====
    val isStarting: Boolean = false,
    val startResult: ChallengeQuestionStartResult? = null,
    val startErrorMessage: String? = null,

    // ===== 答题提交流程相关 =====
    val isSubmitting: Boolean = false,
    val submitResult: ChallengeQuestionSubmitResult? = null,
    val submitErrorMessage: String? = null
)
