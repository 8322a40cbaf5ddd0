/*
 * Shows KidsContentItem entries as cards that use the shared content card layout. updateData
 * replaces the whole list and redraws every row. Each bind sets the click callback, the cover
 * image, the title and the subtitle, and it hides the tag.
 */
package com.dortavio.tdd.kids.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dortavio.tdd.core.ui.R
import com.dortavio.tdd.core.util.ImageLoader
import com.dortavio.tdd.kids.databinding.ItemContentCardBinding
import com.dortavio.tdd.model.kids.KidsContentItem

class TodayRecommendAdapter(
    private val onItemClick: ((KidsContentItem) -> Unit)? = null
) : RecyclerView.Adapter<TodayRecommendAdapter.ViewHolder>() {

    private val contentList = mutableListOf<KidsContentItem>()

    fun updateData(newList: List<KidsContentItem>) {
        contentList.clear()
        contentList.addAll(newList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemContentCardBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        // There is a single view type, so viewType is ignored.
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(contentList[position], onItemClick)
    }

    override fun getItemCount() = contentList.size

    class ViewHolder(private val binding: ItemContentCardBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * A new click listener is set on every bind, so a reused holder reports the item it now
         * shows, not an earlier one.
         */
        fun bind(item: KidsContentItem, onItemClick: ((KidsContentItem) -> Unit)?) {
            binding.root.setOnClickListener {
                onItemClick?.invoke(item)
            }

            // Both placeholder arguments get the same vertical placeholder resource.
            ImageLoader.loadCenterCropStable(
                binding.ivThumbnail,
                item.cover,
                R.mipmap.ic_placeholder_vertical,
                R.mipmap.ic_placeholder_vertical
            )

            // A null name or subtitle becomes empty text, so a reused card never keeps text from
            // an earlier item.
            binding.tvTitle.text = item.name ?: ""
            binding.tvSubTitle.text = item.subTitle ?: ""
            // The tag is hidden on every bind, because this adapter never fills the tag view.
            binding.tvTag.visibility = View.GONE
        }
    }
}
