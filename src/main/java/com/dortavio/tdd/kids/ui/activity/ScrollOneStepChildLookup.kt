package com.dortavio.tdd.kids.ui.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Functor to find a child view at a given index.
 */
private class ScrollOneStepChildLookup(
    private val layoutManager: LinearLayoutManager
) : (Int) -> View? {
    /**
     * Index counts only laid-out children, not adapter positions; out-of-range indexes fall to
     * getChildAt's handling.
     */
    override fun invoke(index: Int): View? {
        return layoutManager.getChildAt(index)
    }
}
