/*
 * Forwards study-entry requests unchanged to the kids package's StudyEntryNavigator.
 */
package com.dortavio.tdd.mall.util

import android.content.Context

object StudyEntryNavigator {
    fun openStudy(context: Context, product: String?) {
        com.dortavio.tdd.kids.util.StudyEntryNavigator.openStudy(context, product)
    }
}
