/*
 * Customer QR code success state, carrying the QR code string and whether to show a dialog.
 */
package com.dortavio.tdd.mall.presentation.state

data class CustomerQrCodeSuccess(
    val qrcode: String,
    val showDialog: Boolean
) : CustomerQrCodeState()
