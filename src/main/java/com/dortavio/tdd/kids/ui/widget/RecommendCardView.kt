/*
 * Horizontal recommendation card with a thumbnail, a title and an optional tag, inflated from
 * view_recommend_card. It reads no XML attributes. setData fills all three parts in one call,
 * while setTitle and setImageUrl change one part each.
 */
package com.dortavio.tdd.kids.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.dortavio.tdd.core.util.ImageLoader
import com.dortavio.tdd.kids.R

class RecommendCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val ivThumbnail: ImageView
    private val tvTitle: TextView
    private val tvTag: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_recommend_card, this, true)

        ivThumbnail = findViewById(R.id.ivThumbnail)
        tvTitle = findViewById(R.id.tvTitle)
        tvTag = findViewById(R.id.tvTag)
    }

    /**
     * Set all data at once
     */
    fun setData(title: String, imageUrl: String = "", tag: String = "") {
        tvTitle.text = title
        
        // An empty tag hides the label with GONE, so it takes no space; a non-empty tag shows it
        // again. This lets a reused card switch between the two states.
        if (tag.isNotEmpty()) {
            tvTag.visibility = View.VISIBLE
            tvTag.text = tag
        } else {
            tvTag.visibility = View.GONE
        }
        
        // imageUrl defaults to empty and is still passed on, so every setData call reaches
        // ImageLoader.
        setImageUrl(imageUrl)
    }

    /**
     * Set title text
     */
    fun setTitle(title: String) {
        tvTitle.text = title
    }

    /**
     * Set image URL to display
     * @param imageUrl The URL of the image to load
     */
    fun setImageUrl(imageUrl: String) {
        ImageLoader.loadCenterCropStable(
            ivThumbnail,
            imageUrl,
            com.dortavio.tdd.core.ui.R.mipmap.ic_placeholder_horizontal,
            com.dortavio.tdd.core.ui.R.mipmap.ic_placeholder_horizontal
        )
    }

    /**
     * Set click listener for the card
     */
    fun setOnCardClickListener(listener: View.OnClickListener) {
        // The CardView is looked up on each call instead of being kept in a field like the other
        // children.
        findViewById<CardView>(R.id.cardView).setOnClickListener(listener)
    }
}
