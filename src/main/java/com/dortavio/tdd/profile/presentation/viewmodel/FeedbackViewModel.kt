/*
 * Holds three LiveData streams for loading the feedback history, submitting feedback and uploading
 * feedback images, each moved through loading, success and error states by calling one injected
 * use case through viewModelScope.http. Submission checks the description before any request and
 * reloads the history after a success. An image upload reports the returned id, or an error,
 * through its own stream. The two clear methods set the submit and upload streams back to idle.
 */
package com.dortavio.tdd.profile.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortavio.tdd.core.base.http
import com.dortavio.tdd.core.base.toUserFriendlyMessage
import com.dortavio.tdd.profile.presentation.state.FeedbackHistoryError
import com.dortavio.tdd.profile.presentation.state.FeedbackHistoryLoading
import com.dortavio.tdd.profile.presentation.state.FeedbackHistoryState
import com.dortavio.tdd.profile.presentation.state.FeedbackHistorySuccess
import com.dortavio.tdd.profile.presentation.state.FeedbackImageUploadError
import com.dortavio.tdd.profile.presentation.state.FeedbackImageUploadIdle
import com.dortavio.tdd.profile.presentation.state.FeedbackImageUploadState
import com.dortavio.tdd.profile.presentation.state.FeedbackImageUploadSuccess
import com.dortavio.tdd.profile.presentation.state.FeedbackImageUploading
import com.dortavio.tdd.profile.presentation.state.FeedbackSubmitError
import com.dortavio.tdd.profile.presentation.state.FeedbackSubmitIdle
import com.dortavio.tdd.profile.presentation.state.FeedbackSubmitState
import com.dortavio.tdd.profile.presentation.state.FeedbackSubmitSuccess
import com.dortavio.tdd.profile.presentation.state.FeedbackSubmitting
import com.dortavio.tdd.profile.presentation.usecase.LoadFeedbackHistoryUseCase
import com.dortavio.tdd.profile.presentation.usecase.SubmitFeedbackUseCase
import com.dortavio.tdd.profile.presentation.usecase.UploadFeedbackImageUseCase
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.isActive

class FeedbackViewModel @Inject constructor(
    private val loadFeedbackHistoryUseCase: LoadFeedbackHistoryUseCase,
    private val submitFeedbackUseCase: SubmitFeedbackUseCase,
    private val uploadFeedbackImageUseCase: UploadFeedbackImageUseCase,
) : ViewModel() {
    /**
     * No initial value, so observers of historyState get nothing until the first call to
     * loadFeedbackHistory.
     */
    private val _historyState = MutableLiveData<FeedbackHistoryState>()
    val historyState: LiveData<FeedbackHistoryState> = _historyState

    /**
     * Starts at idle, unlike the history stream.
     */
    private val _submitState = MutableLiveData<FeedbackSubmitState>(FeedbackSubmitIdle)
    val submitState: LiveData<FeedbackSubmitState> = _submitState

    private val _imageUploadState = MutableLiveData<FeedbackImageUploadState>(FeedbackImageUploadIdle)
    val imageUploadState: LiveData<FeedbackImageUploadState> = _imageUploadState

    fun loadFeedbackHistory() {
        // postValue can be called from any thread, but when several values are posted before the
        // main thread runs, observers get only the last one.
        _historyState.postValue(FeedbackHistoryLoading)
        viewModelScope.http(
            request = { loadFeedbackHistoryUseCase() },
            response = {
                _historyState.postValue(FeedbackHistorySuccess(it))
            },
            error = { error ->
                _historyState.postValue(
                    FeedbackHistoryError(error.toUserFriendlyMessage("加载反馈历史失败"))
                )
            }
        )
    }

    fun submitFeedback(
        types: List<String>,
        description: String,
        images: List<String>
    ) {
        // A description of only whitespace, such as "  ", also fails here, so no request is sent.
        // The types and images lists are not checked, and empty lists are sent as they are.
        if (description.isBlank()) {
            _submitState.postValue(FeedbackSubmitError("请输入问题描述"))
            return
        }

        _submitState.postValue(FeedbackSubmitting)
        // After a success the history is loaded again, so historyState goes back through its
        // loading state.
        viewModelScope.http(
            request = {
                submitFeedbackUseCase(types, description, images)
            },
            response = {
                _submitState.postValue(FeedbackSubmitSuccess)
                loadFeedbackHistory()
            },
            error = { error ->
                _submitState.postValue(
                    FeedbackSubmitError(error.toUserFriendlyMessage("提交失败，请稍后重试"))
                )
            }
        )
    }

    /**
     * Sets the submit stream back to idle so that an old success or error is not shown again to a
     * later observer.
     */
    fun clearSubmitState() {
        _submitState.postValue(FeedbackSubmitIdle)
    }

    fun uploadFeedbackImage(file: File) {
        _imageUploadState.postValue(FeedbackImageUploading)

        // The request itself can succeed but still count as a failure, as the response check below
        // shows.
        viewModelScope.http(
            request = { uploadFeedbackImageUseCase(file) },
            response = { imageId ->
                if (imageId.isBlank()) {
                    // A blank id is treated as a failed upload and uses the same message as the
                    // error branch.
                    _imageUploadState.postValue(FeedbackImageUploadError("图片上传失败，请重试"))
                } else {
                    _imageUploadState.postValue(FeedbackImageUploadSuccess(imageId))
                }
            },
            error = { error ->
                _imageUploadState.postValue(
                    FeedbackImageUploadError(error.toUserFriendlyMessage("图片上传失败，请重试"))
                )
            },
            onFinally = {
                // Runs on every outcome; the file goes only when the request was cancelled.
                if (!viewModelScope.isActive && file.exists()) {
                    // viewModelScope stops being active only when it is cancelled, so after a
                    // normal success or error the file stays on disk. The result of delete is not
                    // checked.
                    file.delete()
                }
            }
        )
    }

    /**
     * Sets the upload stream back to idle, so an earlier success or error is not delivered again
     * to a later observer.
     */
    fun clearImageUploadState() {
        _imageUploadState.postValue(FeedbackImageUploadIdle)
    }
}
