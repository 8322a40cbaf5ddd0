/*
 * A (String) -> Unit callback that only debug-logs the result it receives, labelled as the delayed
 * inline video patch.
 */
package com.dortavio.tdd.mall.ui.activity

import com.dortavio.tdd.core.util.TddLogger

internal object DelayedInlineVideoPatchResultLogger : (String) -> Unit {
    override fun invoke(result: String) {
        TddLogger.d("GoodDetailActivity", "webDetail inlineVideoPatch delayed result=$result")
    }
}
