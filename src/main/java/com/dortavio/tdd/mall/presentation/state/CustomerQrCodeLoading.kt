/*
 * Customer QR code loading state; showLoading tells whether the loading display is on.
 */
package com.dortavio.tdd.mall.presentation.state

data class CustomerQrCodeLoading(
    val showLoading: Boolean
) : CustomerQrCodeState()
