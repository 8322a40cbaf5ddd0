/*
 * Holds the state of starting a challenge exam in one LiveData and moves it through a single start
 * request. startExam drops repeat calls while a start is running and rejects a missing or
 * non-positive id with a message. Otherwise it sets isStarting and calls the use case in
 * viewModelScope, then posts a fresh state holding either a startResult or an error.
 * consumeStartResult and consumeErrorMessage clear those fields, so a handled result or message is
 * not delivered again when the state is re-observed.
 */
package com.dortavio.tdd.challenge.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dortavio.tdd.challenge.presentation.state.ChallengeStartResult
import com.dortavio.tdd.challenge.presentation.state.ChallengeStartUiState
import com.dortavio.tdd.challenge.presentation.usecase.StartChallengeExamUseCase

import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * 挑战开始 ViewModel，统一管理开始考试请求与错误状态。
 */
class ChallengeStartViewModel @Inject constructor(
    private val startChallengeExamUseCase: StartChallengeExamUseCase
) : ViewModel() {
    private val _uiState = MutableLiveData(ChallengeStartUiState())
    val uiState: LiveData<ChallengeStartUiState> = _uiState

    /**
     * 启动挑战考试。
     *
     * @param examId 考试ID
     */
    fun startExam(examId: Int?) {
        // A null value falls back to a default state, so the checks below always have a state to
        // read.
        val currentState = _uiState.value ?: ChallengeStartUiState()
        // A second call while a request is in flight is ignored without changing the state.
        if (currentState.isStarting) return
        // A null, zero or negative id, such as -1, sets the message and never reaches the use
        // case.
        if (examId == null || examId <= 0) {
            _uiState.value = currentState.copy(
                errorMessage = "考试信息缺失，请稍后重试"
            )
            return
        }
        // Clears any stale error before the request starts.
        _uiState.value = currentState.copy(isStarting = true, errorMessage = null)
        viewModelScope.launch {
            // Any exception thrown by the use case goes to onFailure instead of escaping the
            // coroutine.
            runCatching { startChallengeExamUseCase(examId) }
                .onSuccess { info ->
                    _uiState.postValue(
                        ChallengeStartUiState(
                            isStarting = false,
                            startResult = ChallengeStartResult(
                                recordId = info.recordId,
                                questionList = ArrayList(info.questions)
                            )
                        )
                    )
                }
                .onFailure { e ->
                    val msg = e.message ?: ""
                    // Both branches build a new state instead of copying, so every field they
                    // leave out returns to its default; a null or blank exception message becomes
                    // the generic text.
                    _uiState.postValue(
                        ChallengeStartUiState(
                            isStarting = false,
                            errorMessage = if (msg.isBlank()) "开始挑战失败" else msg
                        )
                    )
                }
        }
    }

    /**
     * 消费启动结果，清空 startResult。
     */
    fun consumeStartResult() {
        // Returns when there is no result to clear, avoiding a redundant emission.
        val currentState = _uiState.value ?: return
        if (currentState.startResult == null) return
        _uiState.value = currentState.copy(startResult = null)
    }

    /**
     * 消费错误提示，清空 errorMessage。
     */
    fun consumeErrorMessage() {
        val currentState = _uiState.value ?: return
        // A blank message counts as nothing to clear.
        if (currentState.errorMessage.isNullOrBlank()) return
        _uiState.value = currentState.copy(errorMessage = null)
    }
}
