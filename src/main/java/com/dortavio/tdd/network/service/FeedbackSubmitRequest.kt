package com.dortavio.tdd.network.service

/**
 * 意见反馈提交请求
 */
data class FeedbackSubmitRequest(
  val content: String,
  val images: List<String>,
  val type: List<String>?
)
