/*
 * Spaces the items of a staggered grid so that every column ends up the same width while the outer
 * edges get edgeSpacingPx and neighbouring columns are spacingPx apart. The offsets depend on each
 * item's span index from the StaggeredGridLayoutManager layout params, or on position modulo
 * spanCount when those params are not available.
 */
package com.dortavio.tdd.mall.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * 瀑布流网格间距：列间距 [spacingPx]，左右外边距 [edgeSpacingPx]，首行顶部间距 [topSpacingPx]，行间距 [spacingPx]。
 *
 * 每列分得相同的左右留白之和，因此各列宽度一致（与适配器按同一公式算出的列宽相符）。
 */
class StaggeredGridItemDecoration(
    private val spanCount: Int,
    private val spacingPx: Int,
    private val edgeSpacingPx: Int = 0,
    private val topSpacingPx: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Items that are being removed, and a non-positive span count, get no offsets.
        if (position == RecyclerView.NO_POSITION || spanCount <= 0) return
        val params = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams
        // A full-span item (footer) takes only the outer edges.
        if (params?.isFullSpan == true) {
            outRect.set(edgeSpacingPx, 0, edgeSpacingPx, spacingPx)
            return
        }
        // Position modulo spanCount is only the fallback when the view has no staggered layout
        // params.
        val spanIndex = params?.spanIndex ?: (position % spanCount)
        // Left plus right is the same for every column: (2 * edge + (n - 1) * gap) / n.
        val perItem = (edgeSpacingPx * 2 + (spanCount - 1) * spacingPx) / spanCount
        val left = edgeSpacingPx + spanIndex * (spacingPx - perItem)
        outRect.left = left
        outRect.right = perItem - left
        // Only the first spanCount adapter positions get the top spacing; every item gets the row
        // gap below it.
        outRect.top = if (position < spanCount) topSpacingPx else 0
        outRect.bottom = spacingPx
    }
}
