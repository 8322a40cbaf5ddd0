/*
 * Lists feedback entries whose text is drawn with a status tag in front. submitList replaces the
 * whole backing list and redraws every row. One optional listener, read at tap time, receives the
 * tapped item.
 */
package com.dortavio.tdd.profile.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dortavio.tdd.core.view.custom.TagTextView
import com.dortavio.tdd.profile.data.model.FeedbackItem
import com.dortavio.tdd.profile.databinding.ItemFeedbackHistoryBinding

class FeedbackHistoryAdapter : RecyclerView.Adapter<FeedbackHistoryAdapter.ViewHolder>() {

    /**
     * Filled only by submitList, which copies the given items in, so later changes to the caller's
     * list are not seen until it is submitted again.
     */
    private val feedbackList = mutableListOf<FeedbackItem>()

    var onItemClickListener: ((FeedbackItem) -> Unit)? = null

    fun submitList(list: List<FeedbackItem>) {
        feedbackList.clear()
        feedbackList.addAll(list)
        // Full refresh with no diffing, so every visible row rebinds even when one entry changed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemFeedbackHistoryBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(feedbackList[position])
    }

    override fun getItemCount(): Int = feedbackList.size

    inner class ViewHolder(private val binding: ItemFeedbackHistoryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(feedback: FeedbackItem) {
            // 判断状态，构建标签
            val isReplied = feedback.status == "已回复"
            // The status text becomes the tag label. A status equal to the fixed string above
            // picks one colour pair, and any other status picks the other.
            val tag = TagTextView.Tag(
                feedback.status,
                Color.parseColor(if (isReplied) "#F1F3F5" else "#FFEAEA"),
                Color.parseColor(if (isReplied) "#999999" else "#EF7373")
            )

            // TagTextView 配置
            binding.tvFeedbackDescription.setTextWithTags(
                content = feedback.content,
                tags = listOf(tag),
                keepTagsVisibleOnEllipsize = true
            )

            // 不启用 TextView 的默认点击行为
            binding.tvFeedbackDescription.movementMethod = null

            // 统一的点击事件处理
            val onClick = {
                onItemClickListener?.invoke(feedback)
            }

            // 设置点击监听
            binding.root.setOnClickListener { onClick() }
            // The text view gets its own listener, so taps on it reach the same handler as row
            // taps. If onItemClickListener is null when tapped, nothing happens.
            binding.tvFeedbackDescription.setOnClickListener { onClick() }
        }
    }
}
