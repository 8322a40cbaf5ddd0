/*
 * Gives a ViewPager2 four order-list pages, each an OrderListFragment built from its page index
 * and the shared shouldReadRefund flag.
 */
package com.dortavio.tdd.mall.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.dortavio.tdd.mall.ui.fragment.OrderListFragment

/**
 * 订单ViewPager2适配器
 */
class OrderPagerAdapter(
    fragmentActivity: FragmentActivity,
    private val shouldReadRefund: Boolean
) : FragmentStateAdapter(fragmentActivity) {

    /**
     * The count is fixed, so createFragment only receives positions 0 to 3.
     */
    override fun getItemCount(): Int = 4

    override fun createFragment(position: Int): Fragment {
        return OrderListFragment.newInstance(position, shouldReadRefund)
    }
}
