/*
 * A (String) -> Unit callback that debug-logs a result labelled as the delayed image preload, then
 * passes it to the activity's handleImageLoadResult.
 */
package com.dortavio.tdd.mall.ui.activity

import com.dortavio.tdd.core.util.TddLogger

internal class ImagePreloadDelayedResultHandler(
    private val activity: GoodDetailActivity,
) : (String) -> Unit {
    override fun invoke(result: String) {
        TddLogger.d("GoodDetailActivity", "webDetail imagePreload delayed result=$result")
        activity.handleImageLoadResult(result)
    }
}
