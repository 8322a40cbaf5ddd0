/*
 * Draws one vertical dashed line through the horizontal center of the view; with gradient fade on,
 * a vertical shader fades the line from lineColor at the top to transparent at the bottom.
 */
package com.dortavio.tdd.core.view.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

/**
 * 竖向虚线（时间轴连接线）。最后一项时由上到下渐隐（[setGradientFade]）。
 */
class DashView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val lineColor = Color.parseColor("#FFD8D8D8")
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = lineColor
        style = Paint.Style.STROKE
        strokeWidth = density
        // Dash sizes scale with density: at density 2 this is 8 px on, 6 px off, with a 2 px
        // stroke.
        pathEffect = DashPathEffect(floatArrayOf(4 * density, 3 * density), 0f)
    }
    private var gradientFade = false

    fun setGradientFade(isLast: Boolean) {
        // An unchanged state returns early, so no new shader is built and no redraw happens.
        if (gradientFade == isLast) return
        gradientFade = isLast
        updateShader()
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateShader()
    }

    private fun updateShader() {
        // Needs a positive height: before layout the shader stays null, and onSizeChanged rebuilds
        // it once a real height is known.
        paint.shader = if (gradientFade && height > 0) {
            LinearGradient(0f, 0f, 0f, height.toFloat(), lineColor, Color.TRANSPARENT, Shader.TileMode.CLAMP)
        } else {
            null
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val x = width / 2f
        canvas.drawLine(x, 0f, x, height.toFloat(), paint)
    }
}
