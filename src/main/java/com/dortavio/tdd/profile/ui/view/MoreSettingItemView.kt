/*
 * Builds a settings row by inflating view_more_setting_item and adding it as a child of this
 * RelativeLayout. The title comes from the settingTitle XML attribute, and can be replaced or read
 * back later.
 */
package com.dortavio.tdd.profile.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.dortavio.tdd.profile.R

/**
 * 更多设置项自定义View - 继承自RelativeLayout
 * 使用view_more_setting_item布局文件
 */
class MoreSettingItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val tvTitle: TextView
    private val ivArrow: ImageView

    init {
        // 使用LayoutInflater加载布局
        val view = LayoutInflater.from(context).inflate(
            R.layout.view_more_setting_item, this, false
        )
        // Inflating with attachToRoot false and then calling addView puts the layout root one
        // level down as a child. findViewById below still finds the nested views because it
        // searches all descendants.
        addView(view)

        // 获取子View引用
        tvTitle = findViewById<TextView>(R.id.tvTitle)
        ivArrow = findViewById<ImageView>(R.id.ivArrow)

        // 读取自定义属性
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MoreSettingItemView)
        try {
            // 设置标题
            typedArray.getString(R.styleable.MoreSettingItemView_settingTitle)?.let {
                // getString returns null when settingTitle is missing from the XML, so the title
                // keeps the text that the layout gives it.
                tvTitle.text = it
            }
        } finally {
            // Recycling in finally frees the TypedArray even if applying the title throws.
            typedArray.recycle()
        }
    }

    /**
     * 设置标题文本
     */
    fun setTitle(title: String) {
        tvTitle.text = title
    }

    fun getTitle(): String {
        // Converts the current CharSequence to a plain String, so any text styling is dropped.
        return tvTitle.text.toString()
    }
}
