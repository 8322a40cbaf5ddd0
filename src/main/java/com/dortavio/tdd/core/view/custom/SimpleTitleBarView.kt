/*
 * Builds a title bar from an inflated layout holding a back icon, a title and a right-side text
 * button. Each part is set up once from XML attributes during construction and can be changed
 * later through setters. Clicks are forwarded to Kotlin lambdas kept in fields, and these fields
 * are read only when a click happens, so listeners may be set before or after inflation. A bar
 * height from attributes is stored and reapplied in setLayoutParams, because a parent normally
 * assigns layout params only after the constructor has finished.
 */
package com.dortavio.tdd.core.view.custom

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.dortavio.tdd.core.ui.R

/**
 * 自定义简单标题栏带返回按钮和右侧按钮
 * 支持自定义文字、隐藏返回图标、设置色值等功能
 */
class SimpleTitleBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in init from the inflated layout, before any attribute is read.
     */
    private lateinit var ivSimpleBack: ImageView
    private lateinit var tvSimpleTitle: TextView
    private lateinit var tvSimpleRightButton: TextView
    
    /**
     * Null until a setter is called; a click then does nothing, but the views keep their click
     * listeners and stay clickable.
     */
    private var onBackClickListener: (() -> Unit)? = null
    private var onRightButtonClickListener: (() -> Unit)? = null

    // 来自属性的标题栏高度，布局参数设置时应用
    private var attrBarHeight = -1

    init {
        // Inflating with attachToRoot true makes the layout's views children of this
        // RelativeLayout, and the findViewById calls below depend on that.
        LayoutInflater.from(context).inflate(R.layout.layout_simple_title, this, true)
        
        ivSimpleBack = findViewById(R.id.ivSimpleBack)
        tvSimpleTitle = findViewById(R.id.tvSimpleTitle)
        tvSimpleRightButton = findViewById(R.id.tvSimpleRightButton)

        // 获取自定义属性
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SimpleTitleBarView)
        
        // The finally block recycles the TypedArray even if a lookup throws; nothing reads it
        // afterwards.
        try {
            // 设置标题文字
            val title = typedArray.getString(R.styleable.SimpleTitleBarView_simpleTitle)
            if (title != null) {
                tvSimpleTitle.text = title
                tvSimpleTitle.visibility = View.VISIBLE
            } else {
                // Without a simpleTitle attribute the title is GONE until setTitle shows it.
                tvSimpleTitle.visibility = View.GONE
            }
            
            // 设置标题颜色
            val titleColor = typedArray.getColor(
                R.styleable.SimpleTitleBarView_simpleTitleColor,
                Color.parseColor("#222222")
            )
            tvSimpleTitle.setTextColor(titleColor)
            
            // 设置返回按钮可见性
            val showBackButton = typedArray.getBoolean(
                R.styleable.SimpleTitleBarView_simpleShowBackButton, true
            )
            ivSimpleBack.visibility = if (showBackButton) View.VISIBLE else View.GONE
            
            // 设置返回按钮颜色
            val backButtonColor = typedArray.getColor(
                R.styleable.SimpleTitleBarView_simpleBackButtonColor,
                Color.parseColor("#222222")
            )
            ivSimpleBack.setColorFilter(backButtonColor)
            
            // 设置整体高度
            val barHeight = typedArray.getDimensionPixelSize(
                R.styleable.SimpleTitleBarView_simpleBarHeight, -1
            )
            // Only a positive height is stored; the -1 default or 0 leaves the height to the
            // layout params.
            if (barHeight > 0) {
                attrBarHeight = barHeight
                // 构造时布局参数可能尚未设置
                layoutParams?.let { params ->
                    params.height = barHeight
                    layoutParams = params
                }
            }
            
            // 设置背景
            val backgroundRes = typedArray.getResourceId(
                R.styleable.SimpleTitleBarView_simpleBarBackground, -1
            )
            // A resource reference goes through setBackgroundResource. A literal color makes
            // getResourceId return the -1 default, so it is read with getColor instead, and with
            // no attribute at all the bar is white.
            if (backgroundRes != -1) {
                setBackgroundResource(backgroundRes)
            } else {
                val backgroundColor = typedArray.getColor(
                    R.styleable.SimpleTitleBarView_simpleBarBackground, Color.WHITE
                )
                setBackgroundColor(backgroundColor)
            }
            
            // 设置返回按钮点击事件
            ivSimpleBack.setOnClickListener {
                onBackClickListener?.invoke()
            }
            
            // 设置右侧按钮文字
            val rightButtonText = typedArray.getString(R.styleable.SimpleTitleBarView_simpleRightButtonText)
            // The text alone decides visibility here. simpleShowRightButton below can only force
            // the button VISIBLE, never hide it, so a null text with the flag true shows an empty
            // button.
            if (rightButtonText != null) {
                tvSimpleRightButton.text = rightButtonText
                tvSimpleRightButton.visibility = View.VISIBLE
            } else {
                tvSimpleRightButton.visibility = View.GONE
            }
            
            // 设置右侧按钮可见性
            val showRightButton = typedArray.getBoolean(
                R.styleable.SimpleTitleBarView_simpleShowRightButton, false
            )
            if (showRightButton) {
                tvSimpleRightButton.visibility = View.VISIBLE
            }
            
            // 设置右侧按钮点击事件
            tvSimpleRightButton.setOnClickListener {
                onRightButtonClickListener?.invoke()
            }
            
        } finally {
            typedArray.recycle()
        }
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        // Runs whenever params are assigned. With attrBarHeight 144 px, any requested height,
        // including MATCH_PARENT or WRAP_CONTENT, is overwritten to 144 before it reaches the
        // superclass.
        if (attrBarHeight > 0 && params != null) {
            params.height = attrBarHeight
        }
        super.setLayoutParams(params)
    }

    /**
     * 设置标题文字
     */
    fun setTitle(title: String) {
        tvSimpleTitle.text = title
        // Setting a title always shows it, undoing the GONE applied in init when the attribute is
        // missing.
        tvSimpleTitle.visibility = View.VISIBLE
    }

    /**
     * 设置标题颜色
     */
    fun setTitleColor(color: Int) {
        tvSimpleTitle.setTextColor(color)
    }

    /**
     * 设置返回按钮可见性
     */
    fun setBackButtonVisible(visible: Boolean) {
        ivSimpleBack.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * 设置返回按钮颜色
     */
    fun setBackButtonColor(color: Int) {
        // Replaces the tint set from simpleBackButtonColor.
        ivSimpleBack.setColorFilter(color)
    }

    /**
     * 设置右侧按钮文字
     */
    fun setRightButtonText(text: String) {
        tvSimpleRightButton.text = text
        tvSimpleRightButton.visibility = View.VISIBLE
    }

    /**
     * 设置右侧按钮文字颜色
     */
    fun setRightButtonTextColor(color: Int) {
        tvSimpleRightButton.setTextColor(color)
    }

    /**
     * 设置右侧按钮背景
     */
    fun setRightButtonBackground(resId: Int) {
        tvSimpleRightButton.setBackgroundResource(resId)
    }

    /**
     * 设置右侧按钮启用状态
     */
    fun setRightButtonEnabled(enabled: Boolean) {
        // Both flags are set so the enabled state and clickability stay in step.
        tvSimpleRightButton.isEnabled = enabled
        tvSimpleRightButton.isClickable = enabled
    }

    /**
     * 设置右侧按钮可见性
     */
    fun setRightButtonVisible(visible: Boolean) {
        tvSimpleRightButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * 设置返回按钮点击监听器
     */
    fun setOnBackClickListener(listener: () -> Unit) {
        // Replaces any previous listener; the handler installed in init reads this field on each
        // tap.
        onBackClickListener = listener
    }

    /**
     * 设置右侧按钮点击监听器
     */
    fun setOnRightButtonClickListener(listener: () -> Unit) {
        onRightButtonClickListener = listener
    }
}
