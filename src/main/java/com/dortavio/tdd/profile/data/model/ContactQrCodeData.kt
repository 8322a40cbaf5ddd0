package com.dortavio.tdd.profile.data.model

/**
 * 联系方式二维码数据
 */
data class ContactQrCodeData(
    val wechatNumber: String,    // 微信号码

    val qrcode: String          // 二维码
)
