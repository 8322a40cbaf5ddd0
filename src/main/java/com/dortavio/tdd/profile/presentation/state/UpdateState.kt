package com.dortavio.tdd.profile.presentation.state

/** 更新状态 */
sealed class UpdateState
