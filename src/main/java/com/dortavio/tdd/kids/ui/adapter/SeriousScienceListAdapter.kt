/*
 * Shows a list that mixes content cards with separator rows, driven by a flat list of DisplayItem
 * values that the caller builds and passes to updateData. getItemViewType reads each item's type.
 * onCreateViewHolder inflates the card layout for TYPE_CONTENT and the separator layout for any
 * other type. onBindViewHolder fills only cards: a card's start margin depends on whether the item
 * just before it is a separator, so binding looks one position back in uiList. Tapping a card
 * passes its ContentItem to the optional onItemClick callback.
 */
package com.dortavio.tdd.kids.ui.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dortavio.tdd.core.util.ImageLoader
import com.dortavio.tdd.kids.databinding.ItemContentCardBinding
import com.dortavio.tdd.kids.databinding.ItemSeriousScienceSeparatorBinding

class SeriousScienceListAdapter(
    private val onItemClick: ((ContentItem) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_CONTENT = 1
        private const val TYPE_SEPARATOR = 2
    }

    /**
     * The tag shows only when both tag and tagColor are non-blank, and tagColor must be a string
     * Color.parseColor accepts, such as "#FF8800".
     */
    data class ContentItem(
        val id: Int? = null,
        val title: String,
        val category: String,
        val tag: String? = null,
        val tagColor: String? = null,
        val imageUrl: String? = null,
    )

    /**
     * Separators carry no content. The factories keep type and content consistent, so content()
     * always has an item and separator() always has null.
     */
    data class DisplayItem(
        val type: Int,
        val content: ContentItem? = null
    ) {
        companion object {
            fun content(content: ContentItem) = DisplayItem(TYPE_CONTENT, content)
            fun separator() = DisplayItem(TYPE_SEPARATOR)
        }
    }

    /**
     * The adapter owns this list, and updateData replaces it wholesale; holding a copy means later
     * changes to the caller's list do not reach the adapter.
     */
    private val uiList = mutableListOf<DisplayItem>()

    fun updateData(newList: List<DisplayItem>) {
        uiList.clear()
        uiList.addAll(newList)
        // No diff is computed, so every row is rebound after each update.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = uiList.size

    override fun getItemViewType(position: Int): Int = uiList[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_CONTENT -> {
                val binding = ItemContentCardBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ContentViewHolder(binding)
            }

            else -> {
                val binding = ItemSeriousScienceSeparatorBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                SeparatorViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ContentViewHolder -> {
                // For the list [content, separator, content], position 2 gets true and position 0
                // gets false; the position > 0 check keeps the lookup from reading index -1.
                val followsSeparator = position > 0 && uiList[position - 1].type == TYPE_SEPARATOR
                // A content-typed item whose content is null is not bound.
                uiList[position].content?.let { holder.bind(it, onItemClick, followsSeparator) }
            }

            is SeparatorViewHolder -> Unit
        }
    }

    class ContentViewHolder(
        private val binding: ItemContentCardBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The margins are read once from the freshly inflated layout, so each bind resets them
         * from the original values instead of building on an earlier bind.
         */
        private val defaultCardMarginStart =
            (binding.cardView.layoutParams as ViewGroup.MarginLayoutParams).marginStart
        private val defaultCardMarginEnd =
            (binding.cardView.layoutParams as ViewGroup.MarginLayoutParams).marginEnd

        fun bind(
            item: ContentItem,
            onItemClick: ((ContentItem) -> Unit)?,
            hasSeparatorBefore: Boolean
        ) {
            // A card right after a separator uses the end margin as its start gap
            val cardParams = binding.cardView.layoutParams as ViewGroup.MarginLayoutParams
            // If the layout's start margin is 16 and its end margin is 8, a card after a separator
            // gets start 8 and end 8, and any other card gets start 16 and end 8.
            cardParams.marginStart = if (hasSeparatorBefore) defaultCardMarginEnd else defaultCardMarginStart
            cardParams.marginEnd = defaultCardMarginEnd
            // Assigning layoutParams again makes the view lay itself out with the new margins.
            binding.cardView.layoutParams = cardParams

            binding.root.setOnClickListener {
                onItemClick?.invoke(item)
            }

            // Both branches clear the background; a blank URL skips loading and clears the image,
            // so a recycled view does not show an earlier image.
            if (!item.imageUrl.isNullOrBlank()) {
                binding.ivThumbnail.setBackgroundColor(Color.TRANSPARENT)
                ImageLoader.loadCenterCrop(binding.ivThumbnail, item.imageUrl)
            } else {
                binding.ivThumbnail.setBackgroundColor(Color.TRANSPARENT)
                Glide.with(binding.ivThumbnail).clear(binding.ivThumbnail)
                binding.ivThumbnail.setImageDrawable(null)
            }

            binding.tvTitle.text = item.title
            binding.tvSubTitle.text = item.category

            val tagText = item.tag?.takeIf { it.isNotBlank() }
            val colorStr = item.tagColor?.takeIf { it.isNotBlank() }
            if (tagText != null && colorStr != null) {
                binding.tvTag.visibility = View.VISIBLE
                binding.tvTag.text = tagText
                binding.tvTag.backgroundTintList = ColorStateList.valueOf(Color.parseColor(colorStr))
            } else {
                // GONE also removes the tag's space, and it hides a tag left over from a reused
                // view.
                binding.tvTag.visibility = View.GONE
            }
        }
    }

    class SeparatorViewHolder(
        binding: ItemSeriousScienceSeparatorBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
