package com.dortavio.tdd.profile.presentation.state

/** 反馈提交中 */
data object FeedbackSubmitting : FeedbackSubmitState()
