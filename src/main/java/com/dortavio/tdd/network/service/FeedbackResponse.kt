/*
 * Holds one submitted feedback record and its reply.
 */
package com.dortavio.tdd.network.service

/**
 * Only id lacks a default. Lists default to empty, other strings to "", and reply fields to null.
 */
data class FeedbackResponse(
    val id: Int,
    val typeDesc: List<String> = emptyList(),
    val type: List<String> = emptyList(),
    val content: String = "",
    val submitTime: String = "",
    val status: String = "",
    val images: List<String> = emptyList(),
    val reply: String? = null,
    val replyTime: String? = null
)
