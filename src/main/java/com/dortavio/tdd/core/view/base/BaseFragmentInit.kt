package com.dortavio.tdd.core.view.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * BaseFragment界面初始化的规则.
 */
interface BaseFragmentInit : BaseInit {

    /**
     * 获取ContentView.
     */
    fun getLayoutView(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): View

}
