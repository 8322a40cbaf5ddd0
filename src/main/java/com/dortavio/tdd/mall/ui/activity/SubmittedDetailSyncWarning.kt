/*
 * Logs a warning when the submitted-detail sync reports failure; a null message logs as empty.
 */
package com.dortavio.tdd.mall.ui.activity

import com.dortavio.tdd.core.util.TddLogger

object SubmittedDetailSyncWarning : (String?) -> Unit {

    override fun invoke(message: String?) {
        TddLogger.w(
            "OrderCompletedActivity",
            "syncSubmittedDetailFromServer failed: ${message.orEmpty()}"
        )
    }
}
