/*
 * Shows certificate cards and separator rows in one RecyclerView list. Callers build entries with
 * DisplayItem.content() or separator() and pass them to updateData, which replaces the whole list
 * and redraws it. getItemViewType returns each entry's type, and onCreateViewHolder inflates the
 * matching layout; any type other than TYPE_CONTENT gets the separator layout. When a card is
 * bound, the adapter checks the entry before it to see whether the card follows a separator.
 */
package com.dortavio.tdd.challenge.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dortavio.tdd.challenge.R
import com.dortavio.tdd.challenge.databinding.ItemChallengeCertificateBinding
import com.dortavio.tdd.challenge.databinding.ItemChallengeCertificateSeparatorBinding
import com.dortavio.tdd.core.util.ImageLoader

class ChallengeCertificateAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    companion object {
        private const val TYPE_CONTENT = 1
        private const val TYPE_SEPARATOR = 2
        private const val UNCHALLENGED_IMAGE_ALPHA = 0.5f
    }

    /**
     * Score is always shown. Cover, used time and acquire time may be null or blank, and bind
     * falls back to a placeholder image or hides the view.
     */
    data class CertificateItem(
        val season: Int,
        val coverUrl: String?,
        val isChallenged: Boolean,
        val score: String,
        val usedTime: String?,
        val acquireTime: String?
    )
    
    /**
     * For separators, content stays null. onBindViewHolder binds nothing when content is null,
     * even if the type is TYPE_CONTENT.
     */
    data class DisplayItem(
        val type: Int,
        val content: CertificateItem? = null
    ) {
        companion object {
            fun content(content: CertificateItem) = DisplayItem(
                type = TYPE_CONTENT,
                content = content
            )
            
            fun separator() = DisplayItem(
                type = TYPE_SEPARATOR
            )
        }
    }
    
    private val items = mutableListOf<DisplayItem>()
    
    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }
    
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_CONTENT -> {
                val binding = ItemChallengeCertificateBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                CertificateViewHolder(binding)
            }
            else -> {
                val binding = ItemChallengeCertificateSeparatorBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                SeparatorViewHolder(binding)
            }
        }
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CertificateViewHolder -> {
                // Example: for items [separator, card], the card at position 1 gets true. The
                // entry at position 0 always gets false.
                val isAfterSeparator = position > 0 && items[position - 1].type == TYPE_SEPARATOR
                items[position].content?.let { holder.bind(it, isAfterSeparator) }
            }
            is SeparatorViewHolder -> {
                // Separator doesn't need data binding
            }
        }
    }
    
    override fun getItemCount(): Int = items.size
    
    /**
     * Update adapter data with new items
     */
    fun updateData(newItems: List<DisplayItem>) {
        items.clear()
        items.addAll(newItems)
        // With no diffing, every row is rebound. This also recomputes each card's isAfterSeparator
        // from the new neighbours.
        notifyDataSetChanged()
    }

    class CertificateViewHolder(
        private val binding: ItemChallengeCertificateBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Margins are read once, from the inflated layout params, before any bind changes them.
         * Recycled holders then reset to these stored defaults. If the params are not
         * MarginLayoutParams, the defaults are 0 and bind leaves the margins alone.
         */
        private val defaultMarginStart = (binding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0
        private val defaultMarginEnd = (binding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0

        fun bind(item: CertificateItem, isAfterSeparator: Boolean) {
            (binding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                // A card after a separator takes the end margin as its start margin. Example: with
                // defaults start 16 and end 8, the start margin becomes 8.
                marginStart = if (isAfterSeparator) defaultMarginEnd else defaultMarginStart
                marginEnd = defaultMarginEnd
                // Assigning the params back requests a new layout, so the margin change takes
                // effect.
                binding.root.layoutParams = this
            }
            binding.apply {
                // Load cover image
                if (item.coverUrl.isNullOrBlank()) {
                    ivSuccessCardImage.setImageResource(R.mipmap.pic_default)
                } else {
                    ImageLoader.loadCenterCropStable(ivSuccessCardImage, item.coverUrl)
                }

                // Unchallenged cards are dimmed. Resetting to 1f matters because a recycled view
                // keeps the alpha from its earlier row.
                ivSuccessCardImage.alpha = if (item.isChallenged) 1f else UNCHALLENGED_IMAGE_ALPHA
                tvSuccessCardScore.text = item.score

                // Used Time - show only if available
                if (!item.usedTime.isNullOrBlank()) {
                    // Both branches set visibility, so a recycled view never keeps an earlier
                    // row's state.
                    tvSuccessCardUsedTime.visibility = View.VISIBLE
                    tvSuccessCardUsedTime.text = item.usedTime
                } else {
                    tvSuccessCardUsedTime.visibility = View.GONE
                }

                // Acquire Time - show only if available
                if (!item.acquireTime.isNullOrBlank()) {
                    tvSuccessCardAcquireTime.visibility = View.VISIBLE
                    tvSuccessCardAcquireTime.text = item.acquireTime
                } else {
                    tvSuccessCardAcquireTime.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Separator rows keep no reference to the binding and have nothing to bind.
     */
    class SeparatorViewHolder(
        binding: ItemChallengeCertificateSeparatorBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
