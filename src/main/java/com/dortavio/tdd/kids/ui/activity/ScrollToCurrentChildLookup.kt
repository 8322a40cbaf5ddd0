package com.dortavio.tdd.kids.ui.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Functor implementation of child lookup for scrolling to current position.
 */
private class ScrollToCurrentChildLookup(
    private val layoutManager: LinearLayoutManager
) : (Int) -> View? {
    /**
     * Child index is relative to currently attached views, so the same index can map to different
     * items after scrolling.
     */
    override fun invoke(index: Int): View? {
        return layoutManager.getChildAt(index)
    }
}
