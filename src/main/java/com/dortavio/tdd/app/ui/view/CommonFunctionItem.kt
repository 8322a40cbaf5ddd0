/*
 * Shows a list entry built from view_common_function_item with an icon, a title and one of two
 * badges: a numeric count or a dot without a number. The icon and title come from the cfi_icon and
 * cfi_title XML attributes or are set later in code. Both setBadge overloads leave at most one
 * badge visible, and a later call replaces what an earlier one showed.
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

class CommonFunctionItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val iconImageView: ImageView
    private val titleTextView: TextView
    private val badgeTextView: TextView
    private val badgeNoNumImageView: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_common_function_item, this, true)
        iconImageView = findViewById(R.id.commonFunctionIcon)
        titleTextView = findViewById(R.id.commonFunctionTitle)
        badgeTextView = findViewById(R.id.commonFunctionBadge)
        badgeNoNumImageView = findViewById(R.id.commonFunctionBadgeNoNum)

        // The typed array is recycled in finally, so it is released even if reading an attribute
        // throws.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.CommonFunctionItem, 0, 0)
        try {
            val iconResId = typedArray.getResourceId(R.styleable.CommonFunctionItem_cfi_icon, 0)
            val title = typedArray.getString(R.styleable.CommonFunctionItem_cfi_title)
            // A resource id of 0 means no icon attribute was given, so the image view is left
            // untouched.
            if (iconResId != 0) {
                setIcon(iconResId)
            }
            // A missing title becomes an empty string.
            setTitle(title ?: "")
        } finally {
            typedArray.recycle()
        }
    }

    fun setIcon(@DrawableRes iconResId: Int) {
        iconImageView.setImageResource(iconResId)
    }

    fun setTitle(title: String) {
        titleTextView.text = title
    }

    fun setBadge(count: Int) {
        if (count > 0) {
            // Counts above 99 are capped, so 150 shows "99+" and 7 shows "7". A zero or negative
            // count hides both badges.
            badgeTextView.text = if (count > 99) "99+" else count.toString()
            badgeTextView.visibility = VISIBLE
            badgeNoNumImageView.visibility = GONE
        } else {
            badgeTextView.visibility = GONE
            badgeNoNumImageView.visibility = GONE
        }
    }

    fun setBadge(hasBadge: Boolean) {
        if (hasBadge) {
            badgeNoNumImageView.visibility = VISIBLE
            badgeTextView.visibility = GONE
        } else {
            badgeNoNumImageView.visibility = GONE
            badgeTextView.visibility = GONE
        }
    }
}
