/*
 * Validates an after-sales form and submits it through the injected use case, with a single
 * observable submit state that reports every outcome. submitAfterSales checks the fields in a
 * fixed order and stops at the first failure, so only one error message is posted per call. If
 * every check passes, it posts Submitting, and the http callbacks then post Success or Error.
 * clearSubmitState sets the state back to Idle so the screen can start a new submission.
 */
package com.dortavio.tdd.profile.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortavio.tdd.core.base.http
import com.dortavio.tdd.profile.presentation.state.AfterSalesSubmitError
import com.dortavio.tdd.profile.presentation.state.AfterSalesSubmitIdle
import com.dortavio.tdd.profile.presentation.state.AfterSalesSubmitState
import com.dortavio.tdd.profile.presentation.state.AfterSalesSubmitSuccess
import com.dortavio.tdd.profile.presentation.state.AfterSalesSubmitting
import com.dortavio.tdd.profile.presentation.usecase.SubmitAfterSalesUseCase
import javax.inject.Inject

/**
 * 售后服务 ViewModel
 */
class AfterSalesViewModel @Inject constructor(
    private val submitAfterSalesUseCase: SubmitAfterSalesUseCase
) : ViewModel() {

    /**
     * Starts at Idle so an observer attached before any submission still gets a defined value.
     * Only this class writes it, and the UI reads the read-only view below.
     */
    private val _submitState = MutableLiveData<AfterSalesSubmitState>(AfterSalesSubmitIdle)
    val submitState: LiveData<AfterSalesSubmitState> = _submitState

    /**
     * 提交售后申请
     */
    fun submitAfterSales(
        type: String,
        description: String,
        contactName: String,
        contactPhone: String,
        imageCount: Int
    ) {
        // 表单验证
        if (type.isBlank()) {
            // postValue hands the value to the main thread later, so this method can run off the
            // main thread. If several posts land before delivery, observers see only the last one.
            _submitState.postValue(AfterSalesSubmitError("请选择售后类型"))
            return
        }
        if (description.isBlank()) {
            _submitState.postValue(AfterSalesSubmitError("请输入问题描述"))
            return
        }
        if (contactName.isBlank()) {
            _submitState.postValue(AfterSalesSubmitError("请输入联系人姓名"))
            return
        }
        if (contactPhone.isBlank()) {
            _submitState.postValue(AfterSalesSubmitError("请输入联系电话"))
            return
        }
        // 手机号格式验证
        if (!isValidPhone(contactPhone)) {
            _submitState.postValue(AfterSalesSubmitError("请输入正确的手机号"))
            return
        }

        _submitState.postValue(AfterSalesSubmitting)

        // The use case returns a Boolean. False is treated as a rejected submission and gets the
        // generic retry message. A thrown exception keeps its own message unless that message is
        // null or blank.
        viewModelScope.http(
            request = {
                submitAfterSalesUseCase(type, description, contactName, contactPhone, imageCount)
            },
            response = { success ->
                if (success) {
                    _submitState.postValue(AfterSalesSubmitSuccess)
                } else {
                    _submitState.postValue(AfterSalesSubmitError("提交失败，请稍后重试"))
                }
            },
            error = { e ->
                val message = e.message?.takeIf { it.isNotBlank() } ?: "提交失败，请稍后重试"
                _submitState.postValue(AfterSalesSubmitError(message))
            }
        )
    }

    /**
     * 重置提交状态
     */
    fun clearSubmitState() {
        // Because this also goes through postValue, it can replace a Success or Error that was
        // posted just before and not yet delivered.
        _submitState.postValue(AfterSalesSubmitIdle)
    }

    /**
     * 验证手机号格式
     */
    private fun isValidPhone(phone: String): Boolean {
        // Accepts exactly 11 digits whose first digit is 1 and second is 3 to 9. So 13912345678
        // passes, 12912345678 fails on its second digit, and a 10-digit string fails on length.
        return phone.matches(Regex("^1[3-9]\\d{9}$"))
    }
}
