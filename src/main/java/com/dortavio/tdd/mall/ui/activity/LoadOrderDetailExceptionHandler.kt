/*
 * Marks a failed detail load in the shared refs, keeping the exception message or a network-error
 * fallback tip for later display.
 */
package com.dortavio.tdd.mall.ui.activity

import kotlin.jvm.internal.Ref

internal class LoadOrderDetailExceptionHandler(
    private val shouldShowError: Ref.BooleanRef,
    private val pendingErrorTip: Ref.ObjectRef<String?>
) : (Exception) -> Unit {
    override fun invoke(error: Exception) {
        shouldShowError.element = true
        pendingErrorTip.element = error.message ?: "网络异常，请重试"
    }
}
