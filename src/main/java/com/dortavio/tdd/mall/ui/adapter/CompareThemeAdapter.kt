/*
 * Shows theme entries as a cover image with a title, with optional whole-row clicks. submitList
 * replaces the list and refreshes everything. Each bind draws the row through ThemeViewHolder,
 * then turns clicks on or off for the row depending on whether a callback was given at
 * construction.
 */
package com.dortavio.tdd.mall.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dortavio.tdd.core.util.ImageLoader
import com.dortavio.tdd.mall.R
import com.dortavio.tdd.mall.databinding.ItemCompareThemeBinding

class CompareThemeAdapter(
    private val onItemClick: ((CompareThemeUiModel) -> Unit)? = null
) : RecyclerView.Adapter<CompareThemeAdapter.ThemeViewHolder>() {

    private val items = mutableListOf<CompareThemeUiModel>()

    fun submitList(newItems: List<CompareThemeUiModel>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeViewHolder {
        val binding = ItemCompareThemeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ThemeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ThemeViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
        
        // 处理点击事件
        if (onItemClick != null) {
            // A click reports the item captured at bind time rather than looking it up by
            // position.
            holder.itemView.setOnClickListener {
                onItemClick.invoke(item)
            }
            holder.itemView.isClickable = true
            holder.itemView.isFocusable = true
        } else {
            // With no callback, the row is made neither clickable nor focusable, so it gives no
            // touch feedback and takes no focus.
            holder.itemView.setOnClickListener(null)
            holder.itemView.isClickable = false
            holder.itemView.isFocusable = false
        }
    }

    override fun getItemCount(): Int = items.size

    class ThemeViewHolder(private val binding: ItemCompareThemeBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Selection is never shown here: the border is hidden on every bind, and the model's id
         * and subtitle are not read.
         */
        fun bind(item: CompareThemeUiModel) {
            // 绑定标题文本
            binding.tvThemeTitle.text = item.title

            // 绑定图片
            ImageLoader.loadCenterCrop(
                binding.ivThemeCover, 
                item.imageUrl, 
                R.mipmap.ic_placeholder_square, 
                R.mipmap.ic_placeholder_square
            )

            // 隐藏选中边框
            binding.vThemeSelectedBorder.visibility = View.GONE
        }
    }
}
