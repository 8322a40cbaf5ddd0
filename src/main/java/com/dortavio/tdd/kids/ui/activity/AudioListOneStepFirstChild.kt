/*
 * Wraps a LinearLayoutManager as a function returning its attached child view at an index, or
 * null.
 */
package com.dortavio.tdd.kids.ui.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager

internal class AudioListOneStepFirstChild(private val layoutManager: LinearLayoutManager) :
    (Int) -> View? {
    override fun invoke(index: Int): View? = layoutManager.getChildAt(index)
}
