package com.dortavio.tdd.profile.data.model

/**
 * 常见问题数据模型
 */
data class FAQItem(
    val id: Int,
    val question: String,
    val answer: String,
    val h5Url: String = ""
)
