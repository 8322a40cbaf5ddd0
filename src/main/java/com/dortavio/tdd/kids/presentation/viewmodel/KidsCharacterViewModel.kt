/*
 * Holds the state of a kids character selection screen and publishes each result through LiveData
 * from requests run in viewModelScope via http. It loads the character list into a loading, empty,
 * success, network-error or error state. It also fetches the user's child profile and updates that
 * profile's character. The calls must come in order, because updateUserChild reuses the profile
 * that fetchUserChildInfo stored, so the profile must be fetched successfully before an update can
 * be sent.
 */
package com.dortavio.tdd.kids.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortavio.tdd.core.base.http
import com.dortavio.tdd.core.base.isNetworkException
import com.dortavio.tdd.core.base.toUserFriendlyMessage
import com.dortavio.tdd.kids.data.repository.KidsCharacterRepository
import com.dortavio.tdd.kids.presentation.state.KidsCharacterSelectEmpty
import com.dortavio.tdd.kids.presentation.state.KidsCharacterSelectError
import com.dortavio.tdd.kids.presentation.state.KidsCharacterSelectLoading
import com.dortavio.tdd.kids.presentation.state.KidsCharacterSelectNetworkError
import com.dortavio.tdd.kids.presentation.state.KidsCharacterSelectState
import com.dortavio.tdd.kids.presentation.state.KidsCharacterSelectSuccess
import com.dortavio.tdd.model.account.UpdateUserChildRequest
import com.dortavio.tdd.model.account.UserChildData
import com.dortavio.tdd.network.service.AccountService
import javax.inject.Inject

class KidsCharacterViewModel @Inject constructor(
    private val repository: KidsCharacterRepository,
    private val accountService: AccountService
) : ViewModel() {
    
    private val _characterState = MutableLiveData<KidsCharacterSelectState>()
    val characterState: LiveData<KidsCharacterSelectState> = _characterState
    
    private val _userChildInfo = MutableLiveData<UserChildData?>()
    val userChildInfo: LiveData<UserChildData?> = _userChildInfo
    
    private val _updateResult = MutableLiveData<Result<Boolean>>()
    val updateResult: LiveData<Result<Boolean>> = _updateResult
    
    fun loadCharacterList() {
        // Loading is posted before the request starts, so the screen drops any earlier result
        // until the outcome arrives.
        _characterState.postValue(KidsCharacterSelectLoading)
        viewModelScope.http(
            request = { repository.getCharacterList() },
            error = { e ->
                val userMsg = e.toUserFriendlyMessage("加载角色列表失败")
                val state = if (e.isNetworkException()) {
                    // Network failures get their own state, separate from other errors, and both
                    // carry the user-friendly message.
                    KidsCharacterSelectNetworkError(userMsg)
                } else {
                    KidsCharacterSelectError(userMsg)
                }
                _characterState.postValue(state)
            },
            response = { characterList ->
                val state = if (characterList.isEmpty()) KidsCharacterSelectEmpty
                else KidsCharacterSelectSuccess(characterList)
                _characterState.postValue(state)
            }
        )
    }
    
    /**
     * A thrown error or a response not marked success sets the profile to null, which makes a
     * later updateUserChild fail at once.
     */
    fun fetchUserChildInfo() {
        viewModelScope.http(
            request = { accountService.getUserChildInfo() },
            error = { _userChildInfo.postValue(null) },
            response = { response ->
                if (response.success) {
                    _userChildInfo.postValue(response.data)
                } else {
                    _userChildInfo.postValue(null)
                }
            }
        )
    }
    
    fun updateUserChild(characterId: Long) {
        // This reads value directly, so a profile that was posted but not yet delivered on the
        // main thread still reads as null here.
        val currentInfo = _userChildInfo.value ?: run {
            _updateResult.postValue(Result.failure(Exception("用户信息未加载")))
            return
        }
        
        // Nickname, avatar, birthday and gender are copied from the stored profile, so only the
        // character id changes.
        val request = UpdateUserChildRequest(
            currentInfo.nickname,
            currentInfo.avatar,
            currentInfo.birthday,
            currentInfo.gender,
            characterId
        )
        
        viewModelScope.http(
            request = { accountService.updateUserChild(request) },
            error = { e ->
                _updateResult.postValue(Result.failure(Exception(e.toUserFriendlyMessage("更新失败"))))
            },
            response = { response ->
                if (response.success && response.data == true) {
                    // Success needs both the success flag and data equal to true. For example,
                    // success with null or false data becomes a failure carrying the server
                    // message, or the default text when that message is null.
                    _updateResult.postValue(Result.success(true))
                } else {
                    _updateResult.postValue(Result.failure(Exception(response.message ?: "更新失败")))
                }
            }
        )
    }
}
