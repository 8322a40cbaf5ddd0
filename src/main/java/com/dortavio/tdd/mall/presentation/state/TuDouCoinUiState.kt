package com.dortavio.tdd.mall.presentation.state

/**
 * 土豆币页面 UI 状态
 */
data class TuDouCoinUiState(
    val isLoading: Boolean = false,
    val balance: Int? = null,
    val packages: List<TuDouCoinPackage> = emptyList(),
    val records: List<TuDouCoinRecord> = emptyList(),
    val current: Int = 0,
    val pages: Int = 0,
    val balanceError: String? = null,
    val packagesError: String? = null,
    val error: String? = null
)
