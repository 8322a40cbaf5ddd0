/*
 * Composite view that shows a background image, a foreground icon and a label inflated from
 * view_category_icon, filled once from XML attributes at construction and changeable later through
 * setters. The init block must look up the three child views before the styled attributes are
 * applied to them. After that, the setters write straight to those same children, and the getters
 * hand them out for styling this class does not cover.
 */
package com.dortavio.tdd.kids.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.material.imageview.ShapeableImageView
import com.dortavio.tdd.kids.R

class CategoryIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val ivIconBackground: ShapeableImageView
    private val ivIconSrc: ShapeableImageView
    private val tvText: TextView

    init {
        // Inflate layout
        LayoutInflater.from(context).inflate(R.layout.view_category_icon, this, true)

        // Initialize views
        ivIconBackground = findViewById(R.id.ivIconBackground)
        ivIconSrc = findViewById(R.id.ivIconSrc)
        tvText = findViewById(R.id.tvText)

        // Parse attributes
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CategoryIconView, defStyleAttr, 0)

        // Set icon drawable
        val iconResId = typedArray.getResourceId(R.styleable.CategoryIconView_iconSrc, typedArray.getResourceId(R.styleable.CategoryIconView_android_src, 0))
        if (iconResId != 0) {
            ivIconSrc.setImageResource(iconResId)
        }

        // Set icon background
        val iconBackgroundResId = typedArray.getResourceId(R.styleable.CategoryIconView_iconBackground, 0)
        if (iconBackgroundResId != 0) {
            ivIconBackground.setImageResource(iconBackgroundResId)
        }

        // Set text
        val text = typedArray.getString(R.styleable.CategoryIconView_iconText)
        // A null or empty iconText leaves the layout's own text in place instead of blanking it.
        if (!text.isNullOrEmpty()) {
            tvText.text = text
        }

        // Recycled only after every read; the TypedArray must not be read once it is recycled.
        typedArray.recycle()
    }

    /**
     * Set icon drawable resource
     */
    fun setIconResource(resId: Int) {
        ivIconSrc.setImageResource(resId)
    }

    /**
     * Set icon background drawable resource
     */
    fun setIconBackground(resId: Int) {
        ivIconBackground.setImageResource(resId)
    }

    /**
     * Set text
     */
    fun setText(text: String) {
        tvText.text = text
    }

    /**
     * Set text from string resource
     */
    fun setText(resId: Int) {
        tvText.setText(resId)
    }

    /**
     * Set icon resource and text together
     */
    fun setData(iconRes: Int, text: String) {
        setIconResource(iconRes)
        setText(text)
    }

    /**
     * Set icon size in dp
     */
    fun setIconSize(sizeDp: Float) {
        // The result is truncated, not rounded: at density 1.5, 25dp gives 37.5, which becomes
        // 37px.
        val sizePx = dpToPx(sizeDp).toInt()
        val lp = ivIconBackground.layoutParams
        lp.width = sizePx
        lp.height = sizePx
        // The same LayoutParams instance is assigned to both image views. Both get the same square
        // size, and any later change to that object reaches both.
        ivIconBackground.layoutParams = lp
        ivIconSrc.layoutParams = lp
    }

    /**
     * Set text size in sp
     */
    fun setTextSize(sizeSp: Float) {
        // The size is taken as scaled pixels, so the system font-size setting still affects it.
        tvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
    }

    /**
     * Set text color
     */
    fun setTextColor(color: Int) {
        tvText.setTextColor(color)
    }

    private fun dpToPx(dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        )
    }

    /**
     * Get the ShapeableImageView for background
     */
    fun getBackgroundImageView(): ShapeableImageView = ivIconBackground

    /**
     * Get the ShapeableImageView for icon
     */
    fun getImageView(): ShapeableImageView = ivIconSrc

    /**
     * Get the TextView
     */
    fun getTextView(): TextView = tvText
}
