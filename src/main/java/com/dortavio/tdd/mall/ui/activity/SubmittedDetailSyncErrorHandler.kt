/*
 * Logs a warning with the exception attached, keeping its stack trace, when the submitted-detail
 * sync fails.
 */
package com.dortavio.tdd.mall.ui.activity

import com.dortavio.tdd.core.util.TddLogger

object SubmittedDetailSyncErrorHandler : (Exception) -> Unit {

    override fun invoke(throwable: Exception) {
        TddLogger.w(
            "OrderCompletedActivity",
            "syncSubmittedDetailFromServer error: ${throwable.message}",
            throwable
        )
    }
}
