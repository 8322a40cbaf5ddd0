package com.dortavio.tdd.core.view.base.lce

import android.view.View

/**
 * 页面加载状态（Loading / Content / Error）的统一能力。
 */
interface ILce {

    /** 显示加载中。 */
    fun startLoading()

    /** 加载结束，隐藏全部状态视图。 */
    fun loadFinished()

    /** 显示加载错误页；listener 为空时不显示重试按钮。 */
    fun showLoadErrorView(tip: String, listener: View.OnClickListener?)

    /** 显示坏网络页，点击整页重试。 */
    fun showBadNetworkView(listener: View.OnClickListener)

    /** 显示无内容页。 */
    fun showNoContentView(tip: String)
}
