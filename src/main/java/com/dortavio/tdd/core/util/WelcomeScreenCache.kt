package com.dortavio.tdd.core.util

/**
 * 欢迎屏数据缓存类
 */
data class WelcomeScreenCache(
    val startScreenImage: String,
    val countdownSeconds: Int,
    val allowManualSkip: Boolean, // 是否允许手动关闭
    val linkType: String,
    val skipLink: String
)
