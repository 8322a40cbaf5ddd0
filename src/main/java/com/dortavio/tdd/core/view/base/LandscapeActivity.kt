/*
 * PortraitActivity locked to landscape, with an optional transparent background on the bad-network
 * view.
 */
package com.dortavio.tdd.core.view.base

import android.content.pm.ActivityInfo
import android.graphics.Color
import com.dortavio.tdd.core.ui.R

/**
 * 横屏基础 Activity
 *
 * 与 [PortraitActivity] 成员相同（布局、LCE、标题栏、loading），仅页面方向为横屏。
 */
abstract class LandscapeActivity : PortraitActivity() {

    override fun getScreenOrientation(): Int = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

    /**
     * 坏网络页是否使用透明背景（横屏页面背景多为整图）。
     */
    protected open fun shouldUseTransparentBadNetworkBackground(): Boolean = false

    override fun setupViews() {
        super.setupViews()
        // Runs after super.setupViews so the base setup is done first; if the layout has no
        // badNetworkView, the lookup gives null and nothing changes.
        if (shouldUseTransparentBadNetworkBackground()) {
            findViewById<android.view.View>(R.id.badNetworkView)?.setBackgroundColor(Color.TRANSPARENT)
        }
    }
}
