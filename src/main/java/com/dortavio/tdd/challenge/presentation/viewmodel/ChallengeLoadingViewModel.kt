/*
 * Exposes the loading state of a challenge exam score to the UI through LiveData. loadExamScore
 * marks the state as loading, fetches the score in viewModelScope through the use case, and then
 * replaces the whole state with the result or a fixed error message. consumeErrorMessage clears
 * that error after it is shown.
 */
package com.dortavio.tdd.challenge.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortavio.tdd.challenge.presentation.state.ChallengeLoadingUiState
import com.dortavio.tdd.challenge.presentation.usecase.GetChallengeExamScoreUseCase
import javax.inject.Inject
import kotlinx.coroutines.launch

class ChallengeLoadingViewModel @Inject constructor(
    private val getChallengeExamScoreUseCase: GetChallengeExamScoreUseCase,
) : ViewModel() {

    private val _uiState = MutableLiveData(
        ChallengeLoadingUiState(),
    )
    val uiState: LiveData<ChallengeLoadingUiState> = _uiState

    fun loadExamScore(courseId: Int) {
        val currentState = _uiState.value ?: ChallengeLoadingUiState()
        // Both outcomes set hasLoadedScore, so after one attempt, whether it succeeds or fails,
        // later calls return here without fetching again, even with a different courseId.
        if (currentState.isLoadingScore || currentState.hasLoadedScore) return

        _uiState.value = currentState.copy(
            isLoadingScore = true,
            errorMessage = null,
        )
        viewModelScope.launch {
            runCatching {
                getChallengeExamScoreUseCase(courseId)
            }.onSuccess { result ->
                _uiState.postValue(
                    ChallengeLoadingUiState(
                        isLoadingScore = false,
                        hasLoadedScore = true,
                        examName = result.name,
                        score = result.score,
                        examId = result.examId,
                    ),
                )
            }.onFailure {
                _uiState.postValue(
                    ChallengeLoadingUiState(
                        isLoadingScore = false,
                        hasLoadedScore = true,
                        errorMessage = "获取挑战信息失败，请稍后重试",
                    ),
                )
            }
        }
    }

    /**
     * Does nothing when there is no state or the error is null or blank, so it emits a new value
     * only when an error needs clearing.
     */
    fun consumeErrorMessage() {
        val currentState = _uiState.value ?: return
        if (currentState.errorMessage.isNullOrBlank()) return
        _uiState.value = currentState.copy(errorMessage = null)
    }
}
