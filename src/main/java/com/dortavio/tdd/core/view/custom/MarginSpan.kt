/*
 * Replacement span that takes margin pixels of width and draws nothing, so the text it covers is
 * not shown and only a gap remains.
 */
package com.dortavio.tdd.core.view.custom

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

/**
 * 标签之间的水平间距：占 [margin] 像素宽，不绘制内容。
 */
class MarginSpan(private val margin: Int) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        return margin
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) = Unit
}
