/*
 * Shows purchased courses in a RecyclerView through ListAdapter, which compares newly submitted
 * lists against the old one using DiffCallback and rebinds only the rows that changed. Each bind
 * fills in the title, description and cover, then adds an expiry label built by the companion's
 * formatter. It then turns the single action button into either a study button or a
 * contact-service button, based on the item's flag. The button is wired to whichever of the two
 * constructor callbacks matches that mode.
 */
package com.dortavio.tdd.mall.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dortavio.tdd.core.ui.R
import com.dortavio.tdd.core.util.ImageLoader
import com.dortavio.tdd.mall.data.model.PurchasedCourseModel
import com.dortavio.tdd.mall.databinding.ItemPurchasedCourseBinding
import java.text.SimpleDateFormat
import java.util.Locale

class PurchasedCourseAdapter(
    private val onStudyClick: (PurchasedCourseModel) -> Unit,
    private val onContactServiceClick: (PurchasedCourseModel) -> Unit = {}
) : ListAdapter<PurchasedCourseModel, PurchasedCourseAdapter.ViewHolder>(DiffCallback()) {

    private companion object {
        /**
         * These formatters live in the companion, so every adapter instance shares them. The input
         * side expects dash-separated date parts followed by colon-separated time parts.
         */
        private val expiredTimeInputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        private val expiredTimeOutputFormat = SimpleDateFormat("yyyy年M月d日", Locale.CHINA)

        /**
         * A blank string, or one that the input pattern cannot parse, yields the same fixed
         * long-term label. Otherwise the result is a prefix followed by the date rewritten as
         * year, unpadded month and unpadded day.
         */
        fun formatExpiredTime(expiredTime: String): String {
            if (expiredTime.isBlank()) return "长期有效"
            val date = runCatching { expiredTimeInputFormat.parse(expiredTime) }
                .getOrNull() ?: return "长期有效"
            return "有效期至：${expiredTimeOutputFormat.format(date)}"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemPurchasedCourseBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ViewHolder(
        private val binding: ItemPurchasedCourseBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: PurchasedCourseModel) {
            binding.tvCourseTitle.text = item.title
            binding.tvCourseDesc.text = item.desc
            ImageLoader.loadCenterCrop(binding.ivCourse, item.coverUrl)

            // formatExpiredTime never returns an empty string, so the label is always shown.
            val expiredText = formatExpiredTime(item.expiredTime)
            binding.tvExpiredTime.visibility = View.VISIBLE
            binding.tvExpiredTime.text = expiredText

            // Both branches reset the text, the background and the listener, so a recycled holder
            // never keeps the previous row's button mode.
            if (item.showContactService) {
                binding.btnStudyService.text = "联系客服"
                binding.btnStudyService.setBackgroundResource(R.drawable.bg_f1f3f5_r8)
                binding.btnStudyService.setOnClickListener { onContactServiceClick(item) }
            } else {
                binding.btnStudyService.text = "去学习"
                binding.btnStudyService.setBackgroundResource(R.drawable.bg_fdd000_r8)
                binding.btnStudyService.setOnClickListener { onStudyClick(item) }
            }
        }
    }

    private class DiffCallback : DiffUtil.ItemCallback<PurchasedCourseModel>() {
        /**
         * Matching ids count as the same row, so DiffUtil can detect moves and in-place updates
         * instead of treating them as a removal plus an insertion.
         */
        override fun areItemsTheSame(oldItem: PurchasedCourseModel, newItem: PurchasedCourseModel): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: PurchasedCourseModel, newItem: PurchasedCourseModel): Boolean {
            // Relies on the model's equals; a row is rebound only when equals reports a
            // difference.
            return oldItem == newItem
        }
    }
}
