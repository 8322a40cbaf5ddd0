/*
 * Shows a button built from an inflated layout's TextView, styled from XML attributes when the
 * view is built and restyled later through setters. When an AttributeSet is given, init reads the
 * background colour, text colour, text size and framework text attribute; views built in code keep
 * the layout's own look. Background colour changes go to the TextView's existing background: a
 * GradientDrawable is mutated and filled, any other drawable is tinted, and a missing background
 * is left unchanged.
 */
package com.dortavio.tdd.core.view.custom

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import com.dortavio.tdd.core.ui.R

/**
 * 自定义按钮View
 */
class CustomButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    
    /**
     * Set in init after inflation, because the tv_button id only exists once the layout has been
     * added; every setter writes through this view.
     */
    private val tvButton: TextView
    
    init {
        // Passing this with attachToRoot true adds the layout's views as children of this
        // FrameLayout, so findViewById on this view finds them.
        LayoutInflater.from(context).inflate(R.layout.view_custom_button, this, true)
        
        tvButton = findViewById(R.id.tv_button)
        
        // 解析自定义属性
        attrs?.let {
            // Typed arrays come from a shared pool, so this one is recycled before the second
            // lookup below is obtained.
            val typedArray = context.obtainStyledAttributes(it, R.styleable.CustomButtonView)
            
            // 设置按钮背景色
            setButtonBackgroundColor(
                typedArray.getColor(
                    R.styleable.CustomButtonView_buttonBackgroundColor,
                    android.graphics.Color.parseColor("#FDD000")
                )
            )
            
            // 设置按钮文字颜色
            tvButton.setTextColor(
                typedArray.getColor(
                    R.styleable.CustomButtonView_buttonTextColor,
                    android.graphics.Color.parseColor("#222222")
                )
            )
            
            // 设置按钮文字大小
            val textSize = typedArray.getDimension(
                R.styleable.CustomButtonView_buttonTextSize,
                -1f
            )
            // The -1f default marks the attribute as unset, so a missing or non-positive size
            // keeps the layout's size; getDimension already returns pixels, which is why the unit
            // here is PX.
            if (textSize > 0) {
                tvButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            }
            
            typedArray.recycle()
            
            // 从text属性读取初始文字
            val textAttr = context.obtainStyledAttributes(it, intArrayOf(android.R.attr.text), 0, 0)
            // The framework text attribute is read through a one-entry array, so index 0 means
            // android:text; null or empty text leaves the layout's text in place.
            textAttr.getText(0)?.let { text ->
                if (text.isNotEmpty()) {
                    tvButton.text = text
                }
            }
            textAttr.recycle()
        }
    }
    
    /**
     * 设置按钮文字
     */
    fun setText(text: String) {
        tvButton.text = text
    }
    
    /**
     * 通过资源ID设置按钮文字
     */
    fun setText(resId: Int) {
        tvButton.setText(resId)
    }
    
    /**
     * 获取当前文字
     */
    fun getText(): CharSequence {
        return tvButton.text
    }
    
    /**
     * 设置按钮背景颜色
     */
    fun setButtonBackgroundColor(color: Int) {
        // Colours the TextView's background rather than this FrameLayout, so the setter needs the
        // layout to give tv_button a background.
        val drawable = tvButton.background
        if (drawable != null) {
            if (drawable is GradientDrawable) {
                // Mutating first gives this view its own drawable state, so the new fill does not
                // spread to other views loaded from the same drawable resource.
                drawable.mutate()
                drawable.setColor(color)
            } else {
                // Other drawable types cannot be filled directly, so they are tinted with a
                // single-colour list instead.
                tvButton.backgroundTintList = ColorStateList.valueOf(color)
            }
        }
    }
    
    /**
     * 设置按钮文字颜色
     */
    fun setButtonTextColor(color: Int) {
        tvButton.setTextColor(color)
    }
    
    /**
     * 设置按钮文字大小
     */
    fun setButtonTextSize(size: Float) {
        // Unlike the XML attribute, which is applied in pixels, this setter reads the size as sp,
        // so 16f means 16sp scaled by the user's font setting.
        tvButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }
}
