/*
 * A (String) -> Unit callback that only debug-logs the result it receives, labelled as the inline
 * video patch.
 */
package com.dortavio.tdd.mall.ui.activity

import com.dortavio.tdd.core.util.TddLogger

internal object InlineVideoPatchResultLogger : (String) -> Unit {
    override fun invoke(result: String) {
        TddLogger.d("GoodDetailActivity", "webDetail inlineVideoPatch result=$result")
    }
}
