/*
 * Two-button row that inflates its own layout, passes each TextView's clicks to an optional Kotlin
 * lambda, and takes its starting labels from XML attributes that the setters can replace later.
 */
package com.dortavio.tdd.core.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.use
import com.dortavio.tdd.core.ui.R

/**
 * 双按钮组合控件
 */
class DualButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val tvLeftButton: TextView
    private val tvRightButton: TextView

    // 左侧按钮点击事件
    var onLeftButtonClickListener: (() -> Unit)? = null

    // 右侧按钮点击事件
    var onRightButtonClickListener: (() -> Unit)? = null

    init {
        // 加载布局
        LayoutInflater.from(context).inflate(R.layout.view_dual_button, this, true)

        // findViewById works only after inflate with attachToRoot true, because the child views
        // exist once the layout has been added to this view.
        tvLeftButton = findViewById(R.id.tvLeftButton)
        tvRightButton = findViewById(R.id.tvRightButton)

        // 设置点击事件
        tvLeftButton.setOnClickListener {
            // The property is read when the click happens, so a listener assigned after
            // construction still works; while it is null the click does nothing.
            onLeftButtonClickListener?.invoke()
        }

        tvRightButton.setOnClickListener {
            onRightButtonClickListener?.invoke()
        }

        // 读取自定义属性
        context.obtainStyledAttributes(attrs, R.styleable.DualButtonView).use { typedArray ->
            val leftButtonText = typedArray.getString(R.styleable.DualButtonView_leftButtonText)
            val rightButtonText = typedArray.getString(R.styleable.DualButtonView_rightButtonText)

            // A missing attribute gives null and keeps the text the inflated layout already has.
            leftButtonText?.let { tvLeftButton.text = it }
            rightButtonText?.let { tvRightButton.text = it }
        }
    }

    /**
     * 设置左侧按钮文字
     */
    fun setLeftButtonText(text: String) {
        tvLeftButton.text = text
    }

    /**
     * 设置右侧按钮文字
     */
    fun setRightButtonText(text: String) {
        tvRightButton.text = text
    }
}
