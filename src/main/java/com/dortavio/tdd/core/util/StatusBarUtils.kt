/*
 * Lets the activity's content draw behind the system bars and makes the status bar color
 * transparent, so the content shows through it.
 */
package com.dortavio.tdd.core.util

import android.app.Activity
import android.graphics.Color
import androidx.core.view.WindowCompat

/**
 * 状态栏透明，内容延伸到状态栏下方（API 35 以下；35 起由 EdgeToEdge 处理）。
 */
@Suppress("DEPRECATION")
fun transparentStatusBar(activity: Activity) {
    val window = activity.window
    WindowCompat.setDecorFitsSystemWindows(window, false)
    window.statusBarColor = Color.TRANSPARENT
}
