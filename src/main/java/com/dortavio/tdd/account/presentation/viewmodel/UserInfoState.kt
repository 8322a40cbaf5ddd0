package com.dortavio.tdd.account.presentation.viewmodel

/**
 * 用户信息结果：成功/失败。
 */
sealed class UserInfoState
