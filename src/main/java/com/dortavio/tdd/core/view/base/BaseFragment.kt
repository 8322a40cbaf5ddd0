/*
 * Base fragment whose view comes from getLayoutView of BaseFragmentInit, with the ViewModel and
 * binding types left to subclasses.
 */
package com.dortavio.tdd.core.view.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding

/**
 * 基础 Fragment
 *
 * 由 [getLayoutView] 提供内容视图，视图创建后依次调用 [initView]、[initData]；
 * [refreshData] 供首页底部 Tab 切换/登录后刷新当前页面。
 */
abstract class BaseFragment<VM : ViewModel, VB : ViewBinding> : Fragment(), BaseFragmentInit {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return getLayoutView(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs before initData, so views exist before data is bound; refreshData repeats
        // only initData and leaves the views as built.
        initView()
        initData()
    }

    override fun initData() {}

    /**
     * 刷新当前页面数据，默认重新加载数据。
     */
    open fun refreshData() {
        initData()
    }
}
