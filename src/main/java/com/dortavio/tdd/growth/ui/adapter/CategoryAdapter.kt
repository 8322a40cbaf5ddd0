/*
 * List adapter for category rows that show each category's name and a learned/total count, and it
 * reports taps with the item and its position. ListAdapter diffs submitted lists in the background
 * through DiffCallback, matching rows by id.
 */
package com.dortavio.tdd.growth.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dortavio.tdd.growth.data.model.CategoryItem
import com.dortavio.tdd.growth.databinding.ItemCategoryBinding

/**
 * 知识专题页“展开全部”中的分类列表适配器
 * 点击某个分类回调该分类及其位置，由页面定位到对应专题
 */
class CategoryAdapter(
    private val onClick: (CategoryItem, Int) -> Unit
) : ListAdapter<CategoryItem, CategoryAdapter.ViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToParent is false because RecyclerView adds the row view itself.
        val binding = ItemCategoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ViewHolder(private val binding: ItemCategoryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * A category with learnedCount 3 and totalCount 10 shows 3/10.
         */
        fun bind(item: CategoryItem) {
            binding.tvCategoryName.text = item.name
            // Same "watched/total" form as the all-category row.
            binding.tvProgress.text = "${item.learnedCount}/${item.totalCount}"
            binding.root.setOnClickListener {
                // The position is read at click time rather than captured at bind time, so moved
                // rows report their current index. NO_POSITION during a pending layout or a
                // removal drops the click.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onClick(getItem(position), position)
                }
            }
        }
    }

    private class DiffCallback : DiffUtil.ItemCallback<CategoryItem>() {
        override fun areItemsTheSame(oldItem: CategoryItem, newItem: CategoryItem): Boolean {
            return oldItem.id == newItem.id
        }

        /**
         * Compares with equals(), so a row is rebound whenever equals reports a change.
         */
        override fun areContentsTheSame(oldItem: CategoryItem, newItem: CategoryItem): Boolean {
            return oldItem == newItem
        }
    }
}
