/*
 * Keeps StaggeredGridLayoutManager's auto-measure on, so a wrap_content RecyclerView is sized by
 * measuring its children.
 */
package com.dortavio.tdd.mall.ui.decoration

import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * 可随内容高度测量的瀑布流布局管理器（RecyclerView 为 wrap_content 时按子项测量）。
 */
class WrapContentStaggeredGridLayoutManager(
    spanCount: Int,
    orientation: Int
) : StaggeredGridLayoutManager(spanCount, orientation) {

    override fun isAutoMeasureEnabled(): Boolean = true
}
