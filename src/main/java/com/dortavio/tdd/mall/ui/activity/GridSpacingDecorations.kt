/*
 * Two item decorations for grid spacing: one computes per-cell offsets from the column index and
 * position, and the other forwards to it unchanged.
 */
package com.dortavio.tdd.mall.ui.activity

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格间距：列与列、行与行之间留 [spacingPx]，外侧不留白。
 */
class SimpleGridSpacingDecoration(
    private val column: Int,
    private val spacingPx: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Detached views and a non-positive column count get no offsets; the count check also
        // avoids a modulo by zero.
        if (position == RecyclerView.NO_POSITION || column <= 0) return
        val columnIndex = position % column
        // A cell's left plus its neighbour's right always sums to spacingPx: with column 3 and
        // spacing 10, cells get (left, right) of (0,7), (3,4) and (6,0).
        outRect.left = columnIndex * spacingPx / column
        outRect.right = spacingPx - (columnIndex + 1) * spacingPx / column
        outRect.top = if (position >= column) spacingPx else 0
    }
}

/**
 * 已购专辑网格间距（与 [SimpleGridSpacingDecoration] 相同的规则）。
 */
class PurchasedAlbumGridSpacingDecoration(
    spanCount: Int,
    spacing: Int
) : RecyclerView.ItemDecoration() {

    private val delegate = SimpleGridSpacingDecoration(spanCount, spacing)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        delegate.getItemOffsets(outRect, view, parent, state)
    }
}
