package com.dortavio.tdd.profile.presentation.state

/** 反馈提交成功 */
data object FeedbackSubmitSuccess : FeedbackSubmitState()
