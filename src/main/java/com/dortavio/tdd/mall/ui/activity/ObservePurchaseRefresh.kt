/*
 * Collects purchase refresh versions from MallPurchaseRefreshCenter and reloads the activity's
 * product data at most once for each new positive version.
 */
package com.dortavio.tdd.mall.ui.activity

import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.mall.ui.event.MallPurchaseRefreshCenter
import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectPurchaseRefresh(activity: GoodDetailActivity) = with(activity) {
    MallPurchaseRefreshCenter.refreshVersion.collectLatest { version ->
        // Only react to versions newer than the last one already handled
        if (version <= 0L || version <= handledPurchaseRefreshVersion) {
            return@collectLatest
        }
        // Stored before reloading so repeats are skipped: after handling 3, another 3 or a 2 is
        // ignored, while 4 reloads.
        handledPurchaseRefreshVersion = version
        TddLogger.d("GoodDetailActivity", "[PurchaseRefresh] receive refresh event version=$version")
        loadProductData()
    }
}
