/*
 * Shows a fixed list of FAQ entries, one row per item with its question text. The adapter inflates
 * each row binding, and the holder fills it and passes taps to the callback given at construction.
 */
package com.dortavio.tdd.profile.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dortavio.tdd.profile.data.model.FAQItem
import com.dortavio.tdd.profile.databinding.ItemFaqBinding

class FAQAdapter(
    private val items: List<FAQItem>,
    private val onItemClick: (FAQItem) -> Unit
) : RecyclerView.Adapter<FAQAdapter.FAQViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FAQViewHolder {
        val binding = ItemFaqBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return FAQViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FAQViewHolder, position: Int) {
        // Only the final position gets true, so only the last row hides its divider; an empty list
        // binds nothing.
        holder.bind(items[position], position == items.size - 1)
    }

    override fun getItemCount(): Int = items.size

    inner class FAQViewHolder(
        private val binding: ItemFaqBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: FAQItem, isLastItem: Boolean) {
            binding.tvFaqQuestion.text = item.question
            // 分割线：若为最后一个 item 则隐藏，否则显示
            binding.divider.visibility = if (isLastItem) View.GONE else View.VISIBLE

            // The listener is replaced on every bind, so a recycled row reports the item it now
            // shows.
            binding.root.setOnClickListener {
                onItemClick(item)
            }
        }
    }
}
