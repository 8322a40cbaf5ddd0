/*
 * Gives SmartRefreshLayout a classic header with a transparent background and gray accent.
 * Load-more and over-scroll dragging are disabled, so only pull-to-refresh stays active.
 */
package com.dortavio.tdd.core.view.custom

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class ThemedSmartRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SmartRefreshLayout(context, attrs) {
    init {
        val header = ClassicsHeader(context).apply {
            setPrimaryColor(Color.TRANSPARENT)
            setAccentColor(Color.GRAY)
        }
        setRefreshHeader(header)
        setEnableLoadMore(false)
        setEnableOverScrollDrag(false)
    }
}
