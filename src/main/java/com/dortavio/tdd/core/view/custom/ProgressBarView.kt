/*
 * Display-only progress bar that wraps an inflated SeekBar and exposes its value as a progress
 * property, clamped to 0..100 and readable from the progress XML attribute.
 */
package com.dortavio.tdd.core.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.SeekBar
import com.dortavio.tdd.core.ui.R

class ProgressBarView : FrameLayout {
    private val seekBar: SeekBar
    var progress: Int
        get() = seekBar.progress
        set(value) {
            // Out-of-range values are clamped, so 150 becomes 100 and -5 becomes 0.
            seekBar.progress = value.coerceIn(0, 100)
        }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_progress_bar, this, true)
        // Must be assigned before the attribute block, because setting progress writes straight to
        // seekBar.
        seekBar = findViewById(R.id.seekBar)
        // 仅用于展示，屏蔽拖动
        seekBar.setOnTouchListener { _, _ -> true }

        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.ProgressBarView).apply {
                progress = getInt(R.styleable.ProgressBarView_progress, 0)
                recycle()
            }
        }
    }
}
