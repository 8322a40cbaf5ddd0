/*
 * Builds a version row by inflating view_version_item as a child of this RelativeLayout. It reads
 * no XML attributes and sets no click handling. showUpdateHint shows or hides the update hint and
 * its badge together.
 */
package com.dortavio.tdd.profile.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.dortavio.tdd.profile.R

/**
 * 版本项自定义View - 继承自RelativeLayout
 * 使用RelativeLayout布局文件
 */
class VersionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val tvTitle: TextView
    private val tvUpdateHint: TextView
    private val vUpdateBadge: View
    private val ivArrow: ImageView

    /**
     * Texts and visibility stay as the layout defines them until a setter is called.
     */
    init {
        // 加载RelativeLayout布局
        addView(
            LayoutInflater.from(context).inflate(
                R.layout.view_version_item, this, false
            )
        )

        // 获取子View引用
        tvTitle = findViewById(R.id.tvTitle)
        tvUpdateHint = findViewById(R.id.tvUpdateHint)
        vUpdateBadge = findViewById(R.id.vUpdateBadge)
        ivArrow = findViewById(R.id.ivArrow)
    }

    /**
     * 设置版本标题文本
     */
    fun setVersionTitle(title: String) {
        tvTitle.text = title
    }

    /**
     * 显示更新提示
     */
    fun showUpdateHint(show: Boolean) {
        tvUpdateHint.visibility = if (show) View.VISIBLE else View.GONE
        // Hidden views use GONE, so they give up their space.
        vUpdateBadge.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * 设置更新提示文本
     */
    fun setUpdateHintText(text: String) {
        // Changing the text leaves visibility unchanged.
        tvUpdateHint.text = text
    }
}
