/*
 * Customer QR code error state, carrying the message and whether it is shown as a toast.
 */
package com.dortavio.tdd.mall.presentation.state

data class CustomerQrCodeError(
    val message: String,
    val showToast: Boolean
) : CustomerQrCodeState()
