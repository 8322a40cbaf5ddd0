package com.dortavio.tdd.account.presentation.viewmodel

/**
 * 发送验证码结果：成功/失败。
 */
sealed class SendCodeState
