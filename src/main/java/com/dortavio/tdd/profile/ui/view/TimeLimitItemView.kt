/*
 * Builds a clickable row showing a time-limit title and its value, inflated from
 * view_time_limit_item into this LinearLayout. The limitTitle and limitValue XML attributes set
 * the starting texts, and setters replace them later. A click anywhere on the row calls
 * onItemClickListener if one is set.
 */
package com.dortavio.tdd.profile.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dortavio.tdd.profile.R

/**
 * 时间限制设置项自定义View - 继承自LinearLayout
 * 使用LinearLayout布局文件
 */
class TimeLimitItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val tvTitle: TextView
    private val tvValue: TextView
    private val ivArrow: ImageView

    // 点击回调
    var onItemClickListener: (() -> Unit)? = null

    init {
        // 加载LinearLayout布局
        LayoutInflater.from(context).inflate(
            R.layout.view_time_limit_item, this, true
        )

        // 获取子View引用
        tvTitle = findViewById(R.id.tvTitle)
        tvValue = findViewById(R.id.tvValue)
        ivArrow = findViewById(R.id.ivArrow)

        // 读取自定义属性
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TimeLimitItemView)
        // If either attribute is missing, the matching TextView keeps its text from the layout.
        try {
            // 设置标题
            val title = typedArray.getString(R.styleable.TimeLimitItemView_limitTitle)
            
            // 设置值
            val value = typedArray.getString(R.styleable.TimeLimitItemView_limitValue)

            // 设置标题文本
            title?.let { tvTitle.text = it }

            // 设置值文本
            value?.let { tvValue.text = it }

        } finally {
            typedArray.recycle()
        }

        // 设置点击事件
        setOnClickListener {
            // The listener is read at click time, so it can be assigned after construction.
            onItemClickListener?.invoke()
        }
    }

    /**
     * 设置标题文本
     */
    fun setTitle(title: String) {
        tvTitle.text = title
    }

    /**
     * 设置时间限制值文本
     */
    fun setValue(value: String) {
        tvValue.text = value
    }

    /**
     * 获取时间限制值文本
     */
    fun getValue(): String {
        // Returns what the value TextView currently shows, whether it came from limitValue or from
        // setValue.
        return tvValue.text.toString()
    }
}
