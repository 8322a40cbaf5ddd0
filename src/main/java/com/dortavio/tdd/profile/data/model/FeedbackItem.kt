package com.dortavio.tdd.profile.data.model

/**
 * 反馈记录数据模型
 */
data class FeedbackItem(
    val id: Int,
    val typeDesc: List<String>,
    val content: String,
    val status: String,
    val submitTime: String,
    val images: List<String> = emptyList(),
    val reply: String? = null,
    val replyTime: String? = null
)
