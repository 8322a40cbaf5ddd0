/*
 * Turns any Throwable into display text by delegating to toUserFriendlyMessage with a fallback
 * message.
 */
package com.dortavio.tdd.mall.presentation.mapper

import com.dortavio.tdd.core.base.toUserFriendlyMessage

fun Throwable.toUiMessage(defaultMessage: String = "网络请求失败"): String = toUserFriendlyMessage(defaultMessage)
