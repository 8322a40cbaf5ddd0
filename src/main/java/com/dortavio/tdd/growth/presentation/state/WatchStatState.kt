package com.dortavio.tdd.growth.presentation.state

// ========== 观看记录状态 ==========

sealed class WatchStatState
