/*
 * Compound view for a price option card that inflates its own layout and keeps references to the
 * child views. Callers push preformatted strings through bind, which also sets the badge
 * visibility and the selected background. The view does no price arithmetic of its own. The
 * original price is struck through once at construction, and the card starts with the unselected
 * background.
 */
package com.dortavio.tdd.mall.ui.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.dortavio.tdd.mall.R

class ComparePriceOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Only this inner layout carries the selected or normal background, not the outer
     * LinearLayout.
     */
    private val layoutOptionContent: LinearLayout
    private val tvPrice: TextView
    private val tvOriginalPrice: TextView
    private val tvEpisodeCount: TextView
    private val tvUnitPrice: TextView
    private val tvMoreFavorable: TextView

    init {
        orientation = VERTICAL
        // attachToRoot true adds the inflated views as children of this view, so the findViewById
        // calls below can find them. They must run after this line.
        LayoutInflater.from(context).inflate(R.layout.view_compare_price_option, this, true)
        layoutOptionContent = findViewById(R.id.layoutOptionContent)
        tvPrice = findViewById(R.id.tvPrice)
        tvOriginalPrice = findViewById(R.id.tvOriginalPrice)
        tvEpisodeCount = findViewById(R.id.tvEpisodeCount)
        tvUnitPrice = findViewById(R.id.tvUnitPrice)
        tvMoreFavorable = findViewById(R.id.tvMoreFavorable)
        // Using or keeps the existing paint flags while adding the strike-through. It is set once
        // here because bind only changes the text.
        tvOriginalPrice.paintFlags = tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        // A card shown before any bind call uses the normal background.
        updateSelectedState(false)
    }

    fun bind(
        priceText: String,
        originPriceText: String,
        episodeCountText: String,
        unitPriceText: String,
        isSelected: Boolean,
        showMoreFavorable: Boolean = false,
    ) {
        tvPrice.text = priceText
        tvOriginalPrice.text = originPriceText
        tvEpisodeCount.text = episodeCountText
        tvUnitPrice.text = unitPriceText
        // INVISIBLE rather than GONE keeps the badge's space in the layout, whether it shows or
        // not.
        tvMoreFavorable.visibility = if (showMoreFavorable) VISIBLE else INVISIBLE
        updateSelectedState(isSelected)
    }

    /**
     * Selection is shown only by swapping the content layout's background drawable.
     */
    private fun updateSelectedState(isSelected: Boolean) {
        layoutOptionContent.setBackgroundResource(
            if (isSelected) R.drawable.bg_compare_price_option_selected
            else R.drawable.bg_compare_price_option_normal
        )
    }
}
