package com.dortavio.tdd.core.view.base

import android.view.View

/**
 * BaseActivity界面初始化的规则.
 */
interface BaseActivityInit : BaseInit {

    /**
     * 获取ContentView.
     */
    fun getLayoutView(): View

}
