/*
 * A grid tile that inflates an icon-and-title layout into itself and fills both from pgi_
 * attributes at construction. setIcon and setTitle let code change them afterwards.
 */
package com.dortavio.tdd.app.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.dortavio.tdd.app.R

/**
 * 个人中心网格项自定义视图
 */
class ProfileGridItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val iconImageView: ImageView
    private val titleTextView: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_profile_grid_item, this, true)
        iconImageView = findViewById(R.id.gridItemIcon)
        titleTextView = findViewById(R.id.gridItemTitle)

        // Attributes are read through the theme, so themed values apply. When attrs is null for a
        // code-created item, only defaults come back. The finally block recycles the array even if
        // a read throws.
        context.theme.obtainStyledAttributes(
            attrs, R.styleable.ProfileGridItem, 0, 0
        ).apply {
            try {
                val icon = getResourceId(R.styleable.ProfileGridItem_pgi_icon, 0)
                val title = getString(R.styleable.ProfileGridItem_pgi_title)

                if (icon != 0) setIcon(icon)
                // A missing title sets the text to empty rather than keeping the layout's default.
                // The icon, by contrast, is only set when it is non-zero.
                setTitle(title ?: "")
            } finally {
                recycle()
            }
        }
    }

    fun setIcon(@DrawableRes iconResId: Int) {
        iconImageView.setImageResource(iconResId)
    }

    fun setTitle(title: String) {
        titleTextView.text = title
    }
}
