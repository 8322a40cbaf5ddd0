/*
 * ViewPager2 adapter fed by the caller: reset(fragments) replaces the page list that sets the item
 * count and the returned pages, and reset(titles) stores labels that title() reads by the same
 * position.
 */
package com.dortavio.tdd.core.view.custom

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentAdapter(
    mFragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(mFragmentManager, lifecycle) {

    private val mFragment: MutableList<Fragment> = mutableListOf()
    private lateinit var mTitles: Array<String>

    /**
     * A null list leaves the current pages as they are.
     */
    fun reset(fragments: List<Fragment>?) {
        fragments?.let {
            mFragment.clear()
            mFragment.addAll(it)
        }
    }

    fun reset(titles: Array<String>) {
        mTitles = titles
    }

    /**
     * Throws if reset(titles) was never called, because mTitles is lateinit, or if position is
     * outside the array.
     */
    fun title(position: Int): String {
        return mTitles[position]
    }

    override fun getItemCount(): Int = mFragment.size

    override fun createFragment(position: Int): Fragment = mFragment[position]
}
