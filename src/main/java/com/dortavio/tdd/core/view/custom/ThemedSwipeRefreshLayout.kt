/*
 * Colors the SwipeRefreshLayout spinner when it is constructed. The spinner's circle takes the
 * theme's primary color and its arrow is white.
 */
package com.dortavio.tdd.core.view.custom

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.color.MaterialColors
import com.dortavio.tdd.core.ui.R

class ThemedSwipeRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs) {
    init {
        // Theme's colorPrimary, falling back to the app's colorPrimary resource.
        val fallbackColor = ContextCompat.getColor(context, R.color.colorPrimary)
        setProgressBackgroundColorSchemeColor(
            MaterialColors.getColor(this, com.google.android.material.R.attr.colorPrimary, fallbackColor)
        )
        // The arrow is drawn white so it contrasts with the colorPrimary circle behind it.
        setColorSchemeColors(
            ContextCompat.getColor(context, android.R.color.white)
        )
    }
}
