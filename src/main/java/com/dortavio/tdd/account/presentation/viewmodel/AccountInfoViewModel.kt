/*
 * Loads and edits a child user's profile and runs a three-step phone-number change, publishing
 * each result on its own LiveData. Every network call goes through viewModelScope.http with three
 * blocks: the repository call, a handler for the response, and a handler that posts a
 * network-failure message. fetchUserChildInfo fills cachedUserChildData and originalPhone, and
 * updateBirthdayAndGender depends on that cache. verifyOriginalPhoneCode stores verifiedCode,
 * which sendCodeToNewPhone and changePhoneNumber then send, so it must succeed before those two
 * run.
 */
package com.dortavio.tdd.account.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortavio.tdd.account.data.repository.AccountInfoRepository
import com.dortavio.tdd.core.base.http
import com.dortavio.tdd.model.account.ChangePhoneRequest
import com.dortavio.tdd.model.account.SendCodeRequest
import com.dortavio.tdd.model.account.SendCodeToMobileRequest
import com.dortavio.tdd.model.account.UpdateUserChildRequest
import com.dortavio.tdd.model.account.UserChildData
import com.dortavio.tdd.model.account.VerifyCodeRequest
import javax.inject.Inject

class AccountInfoViewModel @Inject constructor(
    private val repository: AccountInfoRepository
) : ViewModel() {

    /**
     * Each state pair keeps the mutable LiveData private and exposes a read-only view; postValue
     * lets the callbacks publish from any thread.
     */
    private val _userInfoState = MutableLiveData<UserInfoState>()
    val userInfoState: LiveData<UserInfoState> = _userInfoState

    private val _updateState = MutableLiveData<UpdateState>()
    val updateState: LiveData<UpdateState> = _updateState

    private val _sendCodeState = MutableLiveData<SendCodeState>()
    val sendCodeState: LiveData<SendCodeState> = _sendCodeState

    private val _verifyCodeState = MutableLiveData<VerifyCodeState>()
    val verifyCodeState: LiveData<VerifyCodeState> = _verifyCodeState

    private val _changePhoneState = MutableLiveData<ChangePhoneState>()
    val changePhoneState: LiveData<ChangePhoneState> = _changePhoneState

    /**
     * Filled from the fetched profile and replaced by the new number after a successful change; it
     * is public and writable from outside.
     */
    var originalPhone: String = ""

    // Code confirmed on the original phone, needed for the new-phone steps
    private var verifiedCode: String = ""
    /**
     * The last successfully fetched profile; it stays null until fetchUserChildInfo succeeds.
     */
    private var cachedUserChildData: UserChildData? = null

    fun getCachedUserChildData(): UserChildData? = cachedUserChildData

    fun fetchUserChildInfo() {
        viewModelScope.http(
            {
                repository.getUserChildInfo()
            },
            { response ->
                if (response.success) {
                    // This cast throws if data is not a UserChildData, so a successful response
                    // must carry the profile object.
                    val data = response.data as UserChildData
                    // A null phone is stored as an empty string, so originalPhone is never null.
                    originalPhone = data.phone ?: ""
                    cachedUserChildData = data
                    _userInfoState.postValue(UserInfoSuccess(data))
                } else {
                    _userInfoState.postValue(
                        UserInfoError(response.message ?: "获取用户信息失败")
                    )
                }
            },
            {
                _userInfoState.postValue(UserInfoError("网络请求失败"))
            }
        )
    }

    fun updateUserChild(request: UpdateUserChildRequest) {
        viewModelScope.http(
            {
                repository.updateUserChild(request)
            },
            { response ->
                if (response.success && response.data == true) {
                    _updateState.postValue(UpdateSuccess)
                } else {
                    _updateState.postValue(
                        UpdateError(response.message ?: "更新失败")
                    )
                }
            },
            {
                _updateState.postValue(UpdateError("网络请求失败"))
            }
        )
    }

    fun updateBirthdayAndGender(birthday: String, gender: String) {
        // The cache is read once into a local value, so the null check and the field reads use the
        // same snapshot even if a fetch replaces the cache in between.
        val cachedData = cachedUserChildData
        if (cachedData == null) {
            _updateState.postValue(UpdateError("用户信息未加载"))
            return
        }
        
        // Every field of the request is required, so nickname, avatar and characterId are copied
        // from the cache. For example, changing only the gender still resends the cached nickname
        // unchanged.
        val request = UpdateUserChildRequest(
            cachedData.nickname,
            cachedData.avatar,
            birthday,
            gender,
            cachedData.characterId
        )
        
        // The outcome arrives on updateState through updateUserChild, the same stream that direct
        // profile updates use.
        updateUserChild(request)
    }

    fun sendVerificationCode(phone: String) {
        viewModelScope.http(
            {
                repository.sendCode(SendCodeRequest(phone))
            },
            { response ->
                if (response.success) {
                    // sendCodeState is shared with sendCodeToNewPhone, so an observer cannot tell
                    // which of the two sends produced this value.
                    _sendCodeState.postValue(SendCodeSuccess)
                } else {
                    _sendCodeState.postValue(
                        SendCodeError(response.message ?: "验证码发送失败")
                    )
                }
            },
            {
                _sendCodeState.postValue(SendCodeError("网络请求失败"))
            }
        )
    }

    fun verifyOriginalPhoneCode(code: String) {
        viewModelScope.http(
            {
                repository.verifyCode(VerifyCodeRequest(code))
            },
            { response ->
                if (response.success && response.data == true) {
                    // The code is kept only on confirmed success; a failed attempt leaves the
                    // previous verifiedCode in place.
                    verifiedCode = code
                    _verifyCodeState.postValue(VerifyCodeSuccess)
                } else {
                    _verifyCodeState.postValue(
                        VerifyCodeError(response.message ?: "验证码错误")
                    )
                }
            },
            {
                _verifyCodeState.postValue(VerifyCodeError("网络请求失败"))
            }
        )
    }

    fun sendCodeToNewPhone(phone: String) {
        viewModelScope.http(
            {
                // The new-phone request carries the code confirmed on the original phone, not the
                // new number's own code.
                repository.sendCodeToMobile(SendCodeToMobileRequest(phone, verifiedCode))
            },
            { response ->
                if (response.success) {
                    _sendCodeState.postValue(SendCodeSuccess)
                } else {
                    _sendCodeState.postValue(
                        SendCodeError(response.message ?: "验证码发送失败")
                    )
                }
            },
            {
                _sendCodeState.postValue(SendCodeError("网络请求失败"))
            }
        )
    }

    fun changePhoneNumber(newPhone: String, newCode: String) {
        viewModelScope.http(
            {
                repository.changePhone(
                    ChangePhoneRequest(
                        newPhone,
                        verifiedCode,
                        newCode
                    )
                )
            },
            { response ->
                if (response.success && response.data == true) {
                    // Only originalPhone is updated here; the phone field inside
                    // cachedUserChildData keeps its old value until the next fetch.
                    originalPhone = newPhone
                    _changePhoneState.postValue(ChangePhoneSuccess(newPhone))
                } else {
                    _changePhoneState.postValue(
                        ChangePhoneError(response.message ?: "修改失败")
                    )
                }
            },
            {
                _changePhoneState.postValue(ChangePhoneError("网络请求失败"))
            }
        )
    }
}
