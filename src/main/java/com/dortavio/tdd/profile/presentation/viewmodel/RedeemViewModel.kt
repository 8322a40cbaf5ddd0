/*
 * Submits a redemption code through ExchangeRedemptionUseCase and reports loading, success or
 * error through a single LiveData. A flag rejects new calls while a request is running, and the
 * http onFinally callback clears it. A successful response is reduced to one of two type labels. A
 * failed response or a thrown error becomes a RedeemError, with fixed fallback text when no usable
 * message exists.
 */
package com.dortavio.tdd.profile.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dortavio.tdd.core.base.http
import com.dortavio.tdd.core.base.toUserFriendlyMessage
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.profile.presentation.state.RedeemError
import com.dortavio.tdd.profile.presentation.state.RedeemLoading
import com.dortavio.tdd.profile.presentation.state.RedeemState
import com.dortavio.tdd.profile.presentation.state.RedeemSuccess
import com.dortavio.tdd.profile.presentation.usecase.ExchangeRedemptionUseCase

import javax.inject.Inject

class RedeemViewModel @Inject constructor(
    private val exchangeRedemptionUseCase: ExchangeRedemptionUseCase
) : ViewModel() {

    private val _state = MutableLiveData<RedeemState>()
    val state: LiveData<RedeemState> = _state
    /**
     * True from the start of a request until onFinally runs; while it is set, calls only log a
     * warning and post nothing.
     */
    private var exchangeRequestInFlight = false

    fun exchangeRedemption(code: String) {
        if (exchangeRequestInFlight) {
            TddLogger.w(TAG, "[exchangeRedemption][viewModelRequest] ignore duplicate request")
            return
        }
        exchangeRequestInFlight = true
        TddLogger.d(TAG, "[exchangeRedemption][viewModelRequest] request start")
        // Loading is posted before the request starts, so observers see it ahead of any result.
        _state.postValue(RedeemLoading)
        viewModelScope.http(
            request = { exchangeRedemptionUseCase.invoke(code) },
            response = { response ->
                TddLogger.d(
                    TAG,
                    "[exchangeRedemption][response] success=${response.success}, code=${response.code}, message=${response.message}"
                )
                if (response.success) {
                    // A null or whitespace-only type becomes an empty string, which falls to the
                    // else branch. Trimming keeps surrounding spaces from causing a mismatch.
                    val rawType = response.data.type?.trim() ?: ""
                    // Anything other than a coupon is treated as a product
                    val mappedType = when (rawType) {
                        "商品" -> "商品"
                        "优惠券" -> "优惠券"
                        else -> "商品"
                    }
                    TddLogger.d(TAG, "[exchangeRedemption][mappedType] rawType=$rawType, mappedType=$mappedType")
                    _state.postValue(RedeemSuccess(mappedType))
                } else {
                    // A null or blank server message is replaced by a fixed failure text, so
                    // RedeemError never carries an empty message.
                    _state.postValue(RedeemError(response.message?.takeIf { it.isNotBlank() } ?: "兑换失败"))
                }
            },
            error = { error ->
                TddLogger.e(TAG, "[exchangeRedemption][responseError] ${error.message}", error)
                _state.postValue(
                    RedeemError(
                        error.toUserFriendlyMessage("兑换失败，请稍后重试")
                    )
                )
            },
            onFinally = {
                exchangeRequestInFlight = false
            }
        )
    }
}
