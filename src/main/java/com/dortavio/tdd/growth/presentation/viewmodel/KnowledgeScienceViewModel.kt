/*
 * Fetches the knowledge topic list for a product from the repository and publishes the outcome as
 * a TopicState. No loading state is posted, so topicState stays unset until the first result. A
 * thrown failure always produces the same fixed error text, whatever its cause.
 */
package com.dortavio.tdd.growth.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortavio.tdd.core.base.http
import com.dortavio.tdd.growth.data.repository.KnowledgeScienceRepository
import javax.inject.Inject

/**
 * 知识学园页面ViewModel
 *
 * 负责获取知识专题列表
 */
class KnowledgeScienceViewModel @Inject constructor(
    private val repository: KnowledgeScienceRepository
) : ViewModel() {

    private val _topicState = MutableLiveData<TopicState>()
    val topicState: LiveData<TopicState> get() = _topicState

    /**
     * 获取知识专题列表
     */
    fun fetchKnowledgeTopic(product: String) {
        http(
            scope = viewModelScope,
            block = { repository.getKnowledgeTopic(product) },
            onSuccess = { response ->
                if (response.success) {
                    // Success depends on the response's success flag, not just on the call
                    // completing. A completed call with the flag unset still ends as TopicError.
                    _topicState.postValue(TopicSuccess(response.data))
                } else {
                    // Shows the server's message when present; a null message falls back to a
                    // fixed text.
                    _topicState.postValue(TopicError(response.message ?: "获取数据失败"))
                }
            },
            onError = {
                _topicState.postValue(TopicError("网络请求失败"))
            }
        )
    }
}
