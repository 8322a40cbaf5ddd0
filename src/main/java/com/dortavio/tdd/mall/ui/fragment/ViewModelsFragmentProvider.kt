/*
 * Function object that always returns the fragment it was built with.
 */
package com.dortavio.tdd.mall.ui.fragment

import androidx.fragment.app.Fragment

class ViewModelsFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
