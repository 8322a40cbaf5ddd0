/*
 * Loads a wallet balance, recharge packages and paged records through the use case, and publishes
 * the results two ways: as immutable copies of TuDouCoinUiState in a StateFlow, and as LiveData
 * states for the coin page and the records list. Each public method starts its own coroutine in
 * viewModelScope, so the work is cancelled when the ViewModel is cleared. loadMyTuDouCoinPageData
 * fetches balance and packages concurrently and reduces both outcomes to one page state.
 * getRecords builds up the record list in uiState and mirrors it into recordsState. toUiMessage
 * turns failures into text with a fallback for each call, and isNetworkException chooses between
 * the network and generic error states.
 */
package com.dortavio.tdd.mall.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dortavio.tdd.core.base.isNetworkException
import com.dortavio.tdd.mall.presentation.mapper.toUiMessage
import com.dortavio.tdd.mall.presentation.state.AccountDetailEmpty
import com.dortavio.tdd.mall.presentation.state.AccountDetailError
import com.dortavio.tdd.mall.presentation.state.AccountDetailLoading
import com.dortavio.tdd.mall.presentation.state.AccountDetailNetworkError
import com.dortavio.tdd.mall.presentation.state.AccountDetailState
import com.dortavio.tdd.mall.presentation.state.AccountDetailSuccess
import com.dortavio.tdd.mall.presentation.state.MyTuDouCoinError
import com.dortavio.tdd.mall.presentation.state.MyTuDouCoinLoading
import com.dortavio.tdd.mall.presentation.state.MyTuDouCoinNetworkError
import com.dortavio.tdd.mall.presentation.state.MyTuDouCoinState
import com.dortavio.tdd.mall.presentation.state.MyTuDouCoinSuccess
import com.dortavio.tdd.mall.presentation.state.TuDouCoinUiState
import com.dortavio.tdd.mall.presentation.usecase.TuDouCoinUseCase

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class TuDouCoinViewModel @Inject constructor(
    private val useCase: TuDouCoinUseCase
) : ViewModel() {

    /**
     * Shared by every method. Each one changes only its own fields through update plus copy, so
     * fields written by another method keep their values.
     */
    private val _uiState = MutableStateFlow(TuDouCoinUiState())
    val uiState: StateFlow<TuDouCoinUiState> = _uiState

    /**
     * Neither LiveData has a value until its loader first runs. postValue delivers on the main
     * thread, and if several posts arrive before delivery, only the last one is seen.
     */
    private val _recordsState = MutableLiveData<AccountDetailState>()
    val recordsState: LiveData<AccountDetailState> = _recordsState
    private val _myTuDouCoinState = MutableLiveData<MyTuDouCoinState>()
    val myTuDouCoinState: LiveData<MyTuDouCoinState> = _myTuDouCoinState

    /**
     * Never touches isLoading. A failure leaves the previous balance in place and writes the same
     * message to both balanceError and error.
     */
    fun getWalletBalance() {
        viewModelScope.launch {
            try {
                val balance = useCase.getWalletBalance()
                _uiState.update {
                    it.copy(
                        balance = balance,
                        balanceError = null,
                        error = null
                    )
                }
            } catch (e: Exception) {
                _uiState.update {
                    it.copy(
                        balanceError = e.toUiMessage("获取钱包信息失败"),
                        error = e.toUiMessage("获取钱包信息失败")
                    )
                }
            }
        }
    }

    /**
     * Sets isLoading before the request and clears it in both branches. On failure the previously
     * loaded packages are kept.
     */
    fun getPackages() {
        viewModelScope.launch {
            _uiState.update {
                it.copy(
                    isLoading = true,
                    packagesError = null
                )
            }
            try {
                val packages = useCase.getPackages()
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        packages = packages,
                        packagesError = null,
                        error = null
                    )
                }
            } catch (e: Exception) {
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        packagesError = e.toUiMessage("获取充值套餐失败"),
                        error = e.toUiMessage("获取充值套餐失败")
                    )
                }
            }
        }
    }

    fun loadMyTuDouCoinPageData() {
        viewModelScope.launch {
            _myTuDouCoinState.postValue(MyTuDouCoinLoading)
            _uiState.update {
                it.copy(
                    isLoading = true,
                    balanceError = null,
                    packagesError = null,
                    error = null
                )
            }

            // Both children run concurrently inside the launched coroutine. runCatching turns a
            // failure into a Result, so one failing call does not cancel its sibling or the
            // parent.
            val balanceDeferred = async {
                runCatching { useCase.getWalletBalance() }
            }
            val packagesDeferred = async {
                runCatching { useCase.getPackages() }
            }

            // Awaiting in sequence does not serialize the calls: the total wait is that of the
            // slower one.
            val balanceResult = balanceDeferred.await()
            val packagesResult = packagesDeferred.await()
            val balance = balanceResult.getOrNull()
            val packages = packagesResult.getOrNull() ?: emptyList()

            val balanceError = balanceResult.exceptionOrNull()
            val packagesError = packagesResult.exceptionOrNull()
            val balanceMessage = balanceError?.toUiMessage("获取钱包信息失败")
            val packagesMessage = packagesError?.toUiMessage("获取充值套餐失败")

            // The balance falls back to the old value when the fetch failed or returned null.
            // Packages are replaced only on success, so a successful empty list clears them. error
            // prefers the packages message; for example, if only the balance fails, error equals
            // balanceMessage.
            _uiState.update {
                it.copy(
                    isLoading = false,
                    balance = balance ?: it.balance,
                    packages = if (packagesResult.isSuccess) packages else it.packages,
                    balanceError = balanceMessage,
                    packagesError = packagesMessage,
                    error = packagesMessage ?: balanceMessage
                )
            }

            // The success state carries the freshly fetched values, not whatever uiState held
            // earlier.
            if (balanceError == null && packagesError == null) {
                _myTuDouCoinState.postValue(
                    MyTuDouCoinSuccess(
                        balance = balance,
                        packages = packages
                    )
                )
                return@launch
            }

            // A packages failure takes priority over a balance failure when both happen.
            val error = packagesError ?: balanceError ?: return@launch
            // Uses a general fallback text, different from the fallback text used for the
            // per-field messages above.
            val errorMessage = error.toUiMessage("网络请求失败")
            // Read after the update, so the error states carry the last known balance and
            // packages, including data kept from earlier loads.
            val uiState = _uiState.value
            _myTuDouCoinState.postValue(
                if (error.isNetworkException()) {
                    MyTuDouCoinNetworkError(
                        message = errorMessage,
                        balance = uiState.balance,
                        packages = uiState.packages
                    )
                } else {
                    MyTuDouCoinError(
                        message = errorMessage,
                        balance = uiState.balance,
                        packages = uiState.packages
                    )
                }
            )
        }
    }

    /**
     * pageNum and pageSize go straight to the use case. append chooses between concatenating the
     * page and replacing the list.
     */
    fun getRecords(
        pageNum: Int = 1,
        pageSize: Int = 10,
        append: Boolean = false,
        isPullToRefresh: Boolean = false
    ) {
        viewModelScope.launch {
            // 使用 postValue 允许后台线程触发更新。
            _recordsState.postValue(
                AccountDetailLoading(
                    isPullToRefresh = isPullToRefresh,
                    isAppend = append
                )
            )
            // Only a full load marks uiState as loading; an append leaves isLoading unchanged.
            if (!append) _uiState.update { it.copy(isLoading = true) }
            try {
                val page = useCase.getRecords(pageNum, pageSize)
                // update may run its lambda more than once under contention. Capturing next keeps
                // the state this call actually committed, rather than rereading a value another
                // coroutine may since have changed.
                var updated: TuDouCoinUiState? = null
                _uiState.update {
                    // For example, with 10 stored records and a 10-record page: append gives 20, a
                    // fresh load gives the page's 10. current and pages always come from the
                    // latest page.
                    it.copy(
                        isLoading = false,
                        error = null,
                        records = if (append) it.records + page.records else page.records,
                        current = page.current,
                        pages = page.pages
                    ).also { next ->
                        updated = next
                    }
                }
                val finalState = updated ?: _uiState.value
                // Emptiness is checked on the accumulated list, so appending an empty page to
                // existing records still yields Success. Empty is posted only when there are no
                // records at all.
                val recordState = if (finalState.records.isEmpty()) {
                    AccountDetailEmpty(isPullToRefresh = isPullToRefresh)
                } else {
                    AccountDetailSuccess(
                        list = finalState.records,
                        current = page.current,
                        pages = page.pages,
                        isPullToRefresh = isPullToRefresh,
                        isAppend = append
                    )
                }
                _recordsState.postValue(recordState)
            } catch (e: Exception) {
                // 失败也通过 LiveData 发送结果。
                val message = e.toUiMessage("网络请求失败")
                // Existing records stay in uiState on failure; only isLoading and error change.
                _uiState.update { it.copy(isLoading = false, error = message) }
                // Network failures get their own state so the screen can tell them apart from
                // other errors. Both states keep the pull-to-refresh and append flags.
                val state = if (e.isNetworkException()) {
                    AccountDetailNetworkError(
                        message = message,
                        isPullToRefresh = isPullToRefresh,
                        isAppend = append
                    )
                } else {
                    AccountDetailError(
                        message = message,
                        isPullToRefresh = isPullToRefresh,
                        isAppend = append
                    )
                }
                _recordsState.postValue(state)
            }
        }
    }
}
