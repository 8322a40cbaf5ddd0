/*
 * Debug-logs a result labelled as the image preload final check, then hands it to the same
 * handleImageLoadResult the delayed preload handler uses.
 */
package com.dortavio.tdd.mall.ui.activity

import com.dortavio.tdd.core.util.TddLogger

internal class ImagePreloadFinalCheckResultHandler(
    private val activity: GoodDetailActivity,
) : (String) -> Unit {
    override fun invoke(result: String) {
        TddLogger.d("GoodDetailActivity", "webDetail imagePreload final check result=$result")
        activity.handleImageLoadResult(result)
    }
}
