/*
 * Logs a warning with the exception message when the read-refund call fails.
 */
package com.dortavio.tdd.mall.ui.activity

import com.dortavio.tdd.core.util.TddLogger

internal object ReadRefundErrorLogger : (Exception) -> Unit {

    override fun invoke(throwable: Exception) {
        TddLogger.w("OrderCompletedActivity", "readRefund error: ${throwable.message}")
    }
}
