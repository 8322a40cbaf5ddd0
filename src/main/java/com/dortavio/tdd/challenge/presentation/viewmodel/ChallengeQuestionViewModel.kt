/*
 * Runs a two-step challenge exam: it loads the questions, which yields a record id, and later
 * submits the score. It publishes the state of both steps through one LiveData. Each request sets
 * its busy flag at once, runs in viewModelScope with a 15-second limit, and then posts either a
 * result or an error message. The screen must call the matching consume method after it handles a
 * result or an error. Until it does, a held result blocks the same request from running again.
 */
package com.dortavio.tdd.challenge.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortavio.tdd.challenge.presentation.state.ChallengeQuestionStartResult
import com.dortavio.tdd.challenge.presentation.state.ChallengeQuestionSubmitResult
import com.dortavio.tdd.challenge.presentation.state.ChallengeQuestionUiState
import com.dortavio.tdd.challenge.presentation.usecase.StartChallengeExamUseCase
import com.dortavio.tdd.challenge.presentation.usecase.SubmitChallengeExamUseCase
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class ChallengeQuestionViewModel @Inject constructor(
    private val startChallengeExamUseCase: StartChallengeExamUseCase,
    private val submitChallengeExamUseCase: SubmitChallengeExamUseCase
) : ViewModel() {
    /**
     * Each limit is 15,000 ms, or 15 seconds, and applies to a single attempt.
     */
    companion object {
        private const val START_EXAM_TIMEOUT_MS = 15_000L
        private const val SUBMIT_EXAM_TIMEOUT_MS = 15_000L
    }

    private val _uiState = MutableLiveData(ChallengeQuestionUiState())
    /**
     * Observers get a read-only view, so only this class can change the state.
     */
    val uiState: LiveData<ChallengeQuestionUiState> = _uiState

    /**
     * 启动挑战考试，拉取题目并生成 recordId。
     */
    fun startExam(examId: Int) {
        val current = _uiState.value ?: ChallengeQuestionUiState()
        // A call made while loading is in progress, or while an unconsumed start result is held,
        // is dropped. After a failure, startResult is null and isStarting is false, so a retry
        // goes through.
        if (current.isStarting || current.startResult != null) return

        // setValue updates the state right away on the main thread, so a second tap sees
        // isStarting and returns early.
        _uiState.value = current.copy(isStarting = true, startErrorMessage = null)

        viewModelScope.launch {
            // Both branches post a newly built state instead of a copy, so any submit flags,
            // results or messages held before are reset to their defaults.
            runCatching {
                // On timeout withTimeoutOrNull returns null; throwing here routes the timeout into
                // onFailure.
                withTimeoutOrNull(START_EXAM_TIMEOUT_MS) {
                    startChallengeExamUseCase(examId)
                } ?: throw IllegalStateException("题目加载超时，请稍后重试")
            }.onSuccess { result ->
                _uiState.postValue(
                    ChallengeQuestionUiState(
                        isStarting = false,
                        startResult = ChallengeQuestionStartResult(
                            recordId = result.recordId,
                            questionList = ArrayList(result.questions)
                        )
                    )
                )
            }.onFailure {
                // Every failure, whether a timeout or an exception, shows the same fixed message;
                // the exception's own text is not used.
                _uiState.postValue(
                    ChallengeQuestionUiState(
                        isStarting = false,
                        startErrorMessage = "题目加载失败，请稍后重试"
                    )
                )
            }
        }
    }

    /**
     * 提交挑战成绩。
     */
    fun submitExam(
        recordId: Int,
        examId: Int,
        correctCount: Int,
        totalCount: Int,
        courseId: Int
    ) {
        val current = _uiState.value ?: ChallengeQuestionUiState()
        // A submit result held until consumeSubmitResult blocks a second submission of the same
        // score.
        if (current.isSubmitting || current.submitResult != null) return

        _uiState.value = current.copy(isSubmitting = true, submitErrorMessage = null)

        viewModelScope.launch {
            runCatching {
                withTimeoutOrNull(SUBMIT_EXAM_TIMEOUT_MS) {
                    submitChallengeExamUseCase(
                        recordId = recordId,
                        examId = examId,
                        correctCount = correctCount,
                        totalCount = totalCount,
                        courseId = courseId
                    )
                } ?: throw IllegalStateException("提交挑战结果超时，请稍后重试")
            }.onSuccess { result ->
                _uiState.postValue(
                    ChallengeQuestionUiState(
                        isSubmitting = false,
                        submitResult = ChallengeQuestionSubmitResult(
                            examId = result.examId,
                            score = result.score,
                            duration = result.duration,
                            correctCount = result.correctCount,
                            totalCount = result.totalCount,
                            courseId = result.courseId,
                            icon = result.icon
                        )
                    )
                )
            }.onFailure {
                // As with start, the message does not depend on what caused the failure.
                _uiState.postValue(
                    ChallengeQuestionUiState(
                        isSubmitting = false,
                        submitErrorMessage = "提交挑战结果失败，请稍后重试"
                    )
                )
            }
        }
    }

    /**
     * 消费一次启动结果。
     */
    fun consumeStartResult() {
        // LiveData replays its latest value to new observers, so an uncleared result would be
        // handled again. Clearing it also lets startExam run again.
        val current = _uiState.value ?: return
        if (current.startResult == null) return
        _uiState.value = current.copy(startResult = null)
    }

    /**
     * 消费一次启动错误提示。
     */
    fun consumeStartErrorMessage() {
        val current = _uiState.value ?: return
        // A blank message counts as nothing to clear.
        if (current.startErrorMessage.isNullOrBlank()) return
        _uiState.value = current.copy(startErrorMessage = null)
    }

    /**
     * 消费一次提交结果。
     */
    fun consumeSubmitResult() {
        val current = _uiState.value ?: return
        if (current.submitResult == null) return
        // Once submitResult is null, submitExam accepts a new call.
        _uiState.value = current.copy(submitResult = null)
    }

    /**
     * 消费一次提交错误提示。
     */
    fun consumeSubmitErrorMessage() {
        val current = _uiState.value ?: return
        if (current.submitErrorMessage.isNullOrBlank()) return
        _uiState.value = current.copy(submitErrorMessage = null)
    }
}
