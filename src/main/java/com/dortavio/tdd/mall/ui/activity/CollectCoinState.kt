package com.dortavio.tdd.mall.ui.activity

/**
 * Collects coin (土豆币) wallet state from CoinViewModel. Updates walletBalance, the 土豆币 balance label,
 * and insufficient-warning visibility.
 */
internal suspend fun PaymentConfirmActivity.collectCoinState() {
    // The first emission is skipped for the balance but still refreshes the label and warning, so
    // a stale cached state cannot overwrite walletBalance.
    coinViewModel.uiState.collect { state ->
        if (skipFirstWalletEmission) {
            skipFirstWalletEmission = false
        } else if (state.error == null && state.balance != null) {
            walletBalance = state.balance
        }
        binding.tvTuDouCount.text = "土豆币（余额${getEffectiveBalance()}）"
        updateTuDouInsufficientVisibility()
    }
}
