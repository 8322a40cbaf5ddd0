package com.dortavio.tdd.mall.ui.fragment

import androidx.fragment.app.Fragment

/**
 * Always hands back the same fragment it was built with.
 */
class ViewModelsFragmentProvider(private val thisViewModels: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = thisViewModels
}
