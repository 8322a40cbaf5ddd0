/*
 * Card that shows a remote image with an overlaid tag label, inflated from
 * view_recently_watched_card. The tag's text, color and background come from XML attributes at
 * construction only. After that, callers supply the image through setImageUrl and react to taps
 * through setOnCardClickListener.
 */
package com.dortavio.tdd.kids.ui.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.dortavio.tdd.core.util.ImageLoader
import com.dortavio.tdd.kids.R

class RecentlyWatchedCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val cardView: CardView
    private val ivRecentlyWatched: ImageView
    private val tvTag: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_recently_watched_card, this, true)
        
        cardView = findViewById(R.id.cardView)
        ivRecentlyWatched = findViewById(R.id.ivRecentlyWatched)
        tvTag = findViewById(R.id.tvTag)

        // Parse attributes
        attrs?.let {
            // This block runs only when the view is inflated from XML. A card created in code with
            // null attrs keeps the tag text, color and background from the layout.
            val typedArray: TypedArray = context.obtainStyledAttributes(it, R.styleable.RecentlyWatchedCardView)
            
            val tagText = typedArray.getString(R.styleable.RecentlyWatchedCardView_tagText)
            if (!tagText.isNullOrEmpty()) {
                tvTag.text = tagText
            }
            
            // The color is always applied, defaulting to opaque white (0xFFFFFFFF) when
            // tagTextColor is unset, so it replaces any color the layout gave the tag.
            val tagTextColor = typedArray.getColor(R.styleable.RecentlyWatchedCardView_tagTextColor, 0xFFFFFFFF.toInt())
            tvTag.setTextColor(tagTextColor)
            
            // Falls back to bg_tag_corner when tagBackground is absent, so a tag background is
            // always set here.
            val tagBackground = typedArray.getResourceId(R.styleable.RecentlyWatchedCardView_tagBackground, R.drawable.bg_tag_corner)
            tvTag.setBackgroundResource(tagBackground)
            
            typedArray.recycle()
        }
    }

    /**
     * Set image URL to display
     * @param imageUrl The URL of the image to load
     */
    fun setImageUrl(imageUrl: String) {
        // The vertical placeholder resource is passed in both drawable positions of
        // loadCenterCropStable.
        ImageLoader.loadCenterCropStable(
            ivRecentlyWatched,
            imageUrl,
            com.dortavio.tdd.core.ui.R.mipmap.ic_placeholder_vertical,
            com.dortavio.tdd.core.ui.R.mipmap.ic_placeholder_vertical
        )
    }

    /**
     * Set click listener for the card
     */
    fun setOnCardClickListener(listener: View.OnClickListener) {
        // The listener goes on the inner CardView, not on this FrameLayout, so taps are handled by
        // the card area.
        cardView.setOnClickListener(listener)
    }
}
