/*
 * Lists purchased album content, showing each item's cover, title, subtitle, category and watch
 * progress. The adapter keeps a plain internal list with no diffing. submitList replaces the whole
 * list and redraws every row. A click reports the item together with the position it was bound at.
 */
package com.dortavio.tdd.mall.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dortavio.tdd.core.util.ImageLoader
import com.dortavio.tdd.mall.R
import com.dortavio.tdd.mall.data.model.PurchasedAlbumContentItem
import com.dortavio.tdd.mall.databinding.ItemPurchasedSingleContentBinding
import kotlin.ranges.coerceIn

class PurchasedSingleContentAdapter(
    private val onItemClick: (PurchasedAlbumContentItem, Int) -> Unit
) : RecyclerView.Adapter<PurchasedSingleContentAdapter.ViewHolder>() {

    private val items = mutableListOf<PurchasedAlbumContentItem>()

    /**
     * The elements are copied into the adapter's own list, so later edits to the caller's list
     * have no effect. notifyDataSetChanged then rebinds every row without item animations.
     */
    fun submitList(newItems: List<PurchasedAlbumContentItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemPurchasedSingleContentBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(
        private val binding: ItemPurchasedSingleContentBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: PurchasedAlbumContentItem, position: Int) {
            ImageLoader.loadCenterCrop(
                binding.ivCover,
                item.cover,
                R.drawable.ic_placeholder_r8,
                R.drawable.ic_placeholder_r8
            )
            binding.tvTitle.text = item.name
            binding.tvSubtitle.text =
                item.path.trim('/').substringAfterLast('/').ifBlank { item.subTitle }
            binding.tvCategory.text = item.subTitle
            // Clamps the progress to the bar's 0–100 range, so 130 shows as 100% and -5 shows as
            // 0%.
            val safeProgress = item.watchProgress.coerceIn(0, 100)
            binding.tvProgress.text = "播放进度$safeProgress%"
            binding.progressBar.progress = safeProgress
            // The captured position stays correct because the list only changes through
            // submitList, which rebinds every row.
            binding.root.setOnClickListener { onItemClick(item, position) }
        }
    }
}
