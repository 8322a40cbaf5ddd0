/*
 * Replaces a run of text with a rounded background chip and draws the text on top of it. Layout is
 * given the text width plus padding on both sides. setStyle changes colors, bold, padding and
 * radius, so one instance can be restyled and reused; until it runs, both colors are 0, which is
 * fully transparent.
 */
package com.dortavio.tdd.core.view.custom

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

class TagSpan(
    private var padding: Int,
    private var radius: Float
) :
    ReplacementSpan() {
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var textColor: Int = 0
    private var bold: Boolean = false

    fun setStyle(bgColor: Int, textColor: Int, padding: Int, radius: Float, bold: Boolean) {
        bgPaint.color = bgColor
        this.textColor = textColor
        this.bold = bold
        this.padding = padding
        this.radius = radius
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        textPaint.set(paint)
        textPaint.isFakeBoldText = bold
        // Example: text measuring 40 px with padding 14 takes 40 + 28 = 68 px; fm is left
        // untouched, so line height comes from the paint.
        return (textPaint.measureText(text, start, end) + padding * 2).toInt()
    }

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        textPaint.set(paint)
        textPaint.color = textColor
        textPaint.isFakeBoldText = bold

        val textWidth = textPaint.measureText(text, start, end)
        // The chip reaches half a padding above the ascent and below the descent around baseline
        // y, and the text is drawn padding px in from its left edge.
        val rect = RectF(
            x,
            y + textPaint.ascent() - padding * 0.5f,
            x + textWidth + padding * 2,
            y + textPaint.descent() + padding * 0.5f
        )

        canvas.drawRoundRect(rect, radius, radius, bgPaint)
        canvas.drawText(text, start, end, x + padding, y.toFloat(), textPaint)
    }
}
