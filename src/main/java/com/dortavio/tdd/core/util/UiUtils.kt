/*
 * Small view helpers: dp-to-pixel conversion and a click listener that drops rapid repeat taps.
 */
package com.dortavio.tdd.core.util

import android.content.Context
import android.view.View

fun Context?.dp2px(dpValue: Float): Int {
    if (this == null) return dpValue.toInt()
    val scale = this.resources.displayMetrics.density
    // Adding 0.5 rounds to nearest: 10dp at density 2.625 is 26.75, which becomes 27.
    return (dpValue * scale + 0.5f).toInt()
}

fun View.setSafeListener(action: () -> Unit) {
    // Each call captures its own time, so every view debounces separately.
    var lastClickTime = 0L

    setOnClickListener {
        val currentTime = System.currentTimeMillis()

        // 频繁点击，return
        if (currentTime - lastClickTime < 800L) {
            return@setOnClickListener
        }
        // 防抖操作
        action.invoke()
        // 更新上一次点击的时间
        lastClickTime = System.currentTimeMillis()
    }
}
