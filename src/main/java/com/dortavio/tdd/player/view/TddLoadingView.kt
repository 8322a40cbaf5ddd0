/*
 * Loading indicator that inflates its layout into itself and shows either a download percentage or
 * a network speed in one shared text label, so whichever update method is called last decides what
 * is displayed.
 */
package com.dortavio.tdd.player.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.dortavio.tdd.player.R

class TddLoadingView : RelativeLayout {

    private val loadPercentView: TextView

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layoutInflater.inflate(R.layout.tdd_loading_view, this)

        loadPercentView = findViewById(R.id.loadingPercent)
        // The label stays blank until the first percent or speed update.
        loadPercentView.text = ""
    }

    /**
     * 更新下载百分比
     * @param percent 0-100
     */
    fun updateLoadingPercent(percent: Int) {
        // The value is not clamped, so 42 shows "42%" and 150 shows "150%".
        loadPercentView.text = "$percent%"
    }

    /**
     * 更新网速
     * @param netSpeed 网速值，单位KB/S 大于1024时展示MB/S
     */
    fun updateNetSpeed(netSpeed: Float) {
        loadPercentView.text = formatNetSpeed(netSpeed)
    }

    /**
     * 隐藏加载文字标签
     */
    fun setOnlyLoading() {
        val textLabel = findViewById<View>(R.id.loadingTextLayout)
        textLabel?.visibility = GONE
    }

    private fun formatNetSpeed(speedKBps: Float): String {
        return when {
            // A negative speed clears the label.
            speedKBps < 0 -> ""
            // For example, 512.4 becomes "512KB/s", while 1536 falls through to "1.5MB/s".
            speedKBps < 1024 -> String.format("%.0fKB/s", speedKBps)
            else -> String.format("%.1fMB/s", speedKBps / 1024)
        }
    }
}
