/*
 * Holds the two QR code strings, each defaulting to empty.
 */
package com.dortavio.tdd.network.service

data class QrCodeData(
    val wechatNumber: String = "",
    val qrcode: String = ""
)
