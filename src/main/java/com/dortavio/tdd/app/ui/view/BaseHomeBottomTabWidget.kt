/*
 * Switches the home screen between two tab fragments in R.id.flHomeFragment by hiding the one
 * shown and adding or showing the target. init must run first. It stores the FragmentManager and
 * MainViewModel, fills the fragment list and opens the page saved in the view model. Each switch
 * writes the index back through setPage and records the fragment it showed, which the refresh
 * methods then use.
 */
package com.dortavio.tdd.app.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dortavio.tdd.app.R
import com.dortavio.tdd.app.presentation.viewmodel.main.MainViewModel
import com.dortavio.tdd.app.ui.fragment.home.HomePageFragment
import com.dortavio.tdd.app.ui.fragment.profile.ProfileFragment
import com.dortavio.tdd.core.view.base.BaseFragment

/**
 * 首页底部Tab基类，负责Tab对应Fragment的切换
 */
abstract class BaseHomeBottomTabWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Fragment管理类
     */
    private var mFragmentManager: FragmentManager? = null
    /**
     * This is lateinit, so calling fragmentManger before init throws.
     */
    private lateinit var mViewModel: MainViewModel

    // 当前页面
    private var currentFragment: Fragment? = null

    /**
     * Index 0 holds the home fragment and index 1 the profile fragment, matching tab positions.
     */
    private val mFragments = ArrayList<Fragment>()

    private val mHomeFragment by lazy { HomePageFragment.newInstance() }
    private val mProfileFragment by lazy { ProfileFragment.newInstance() }

    /**
     * 初始化
     */
    fun init(fm: FragmentManager?, viewModel: MainViewModel) {
        mFragmentManager = fm
        mViewModel = viewModel

        // The guard keeps repeated init calls from appending the same two fragments again.
        if (mFragments.isEmpty()) {
            mFragments.add(getCurrentFragment(0))
            mFragments.add(getCurrentFragment(1))
        }

        // A null saved page falls back to 0, the home tab.
        fragmentManger(viewModel.getPage() ?: 0)
    }

    /**
     * 资源销毁
     */
    open fun destroy() {
        if (mFragmentManager != null && !mFragmentManager!!.isDestroyed) {
            mFragmentManager = null
        }
        if (mFragments.isNotEmpty()) {
            mFragments.clear()
        }
    }

    /**
     * FragmentManager切换页面，并同步 MainViewModel.page。
     *
     * @param position 目标Tab页索引
     */
    protected open fun fragmentManger(position: Int) {
        mViewModel.setPage(position)

        // Only 0 and 1 are valid positions, the two indexes init fills.
        var targetFragment = mFragments[position]

        mFragmentManager?.beginTransaction()?.apply {

            currentFragment?.let {
                hide(it)
            }
            setReorderingAllowed(true)
            // A fragment is added only the first time; later switches just show it instead of
            // recreating it.
            if (!targetFragment.isAdded) {
                add(R.id.flHomeFragment, targetFragment).commit()
            } else {
                show(targetFragment).commit()
            }
        }
        currentFragment = targetFragment
    }

    fun refreshCurrentFragment(forceExecutePendingTransactions: Boolean = false) {
        // Running pending transactions first lets a just-committed add complete, so isAdded and
        // view are set before the check.
        if (forceExecutePendingTransactions) {
            mFragmentManager?.executePendingTransactions()
        }
        // Fragments not derived from BaseFragment return without a refresh.
        val current = currentFragment as? BaseFragment<*, *> ?: return
        if (current.isAdded && current.view != null) {
            current.refreshData()
        }
    }

    /**
     * 登录成功后强制刷新首页
     */
    protected fun forceRefreshHomeAfterLogin(forceExecutePendingTransactions: Boolean = false) {
        if (forceExecutePendingTransactions) {
            mFragmentManager?.executePendingTransactions()
        }
        // It uses index 0 rather than currentFragment, so home is refreshed even while the profile
        // tab is showing.
        val homeFragment = mFragments.getOrNull(0) as? HomePageFragment ?: return
        if (!homeFragment.isAdded || homeFragment.view == null) return
        homeFragment.forceRefreshAfterLogin()
    }

    private fun getCurrentFragment(page: Int): Fragment {
        return when (page) {
            0 -> mHomeFragment
            1 -> mProfileFragment
            else -> mHomeFragment
        }
    }
}
