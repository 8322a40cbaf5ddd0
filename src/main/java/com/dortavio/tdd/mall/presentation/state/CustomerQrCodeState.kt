package com.dortavio.tdd.mall.presentation.state

/**
 * UI狀態
 * 用於表示顧客QRCode的狀態
 */
sealed class CustomerQrCodeState
