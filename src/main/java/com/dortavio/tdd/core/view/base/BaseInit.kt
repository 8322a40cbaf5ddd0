package com.dortavio.tdd.core.view.base

/**
 * BaseActivity和BaseFragment界面初始化的规则.
 */
interface BaseInit {

    /**
     * 初始化UI.
     */
    fun initView()

    /**
     * 初始化数据.
     */
    fun initData()

}
