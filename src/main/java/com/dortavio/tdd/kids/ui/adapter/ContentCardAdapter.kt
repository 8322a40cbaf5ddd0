/*
 * Shows a list of cards, each with a thumbnail, a title, a category line and an optional colored
 * tag. Callers push a whole list through updateData, which redraws every row. RecyclerView then
 * inflates holders from the card layout and has each holder bind the item at its position. The
 * constructor's click callback is handed to the holder on each bind, so a tap reports the item
 * that holder last showed.
 */
package com.dortavio.tdd.kids.ui.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dortavio.tdd.core.util.ImageLoader
import com.dortavio.tdd.kids.databinding.ItemContentCardBinding

/**
 * 通用内容卡片适配器。
 *
 * 使用动态 item 内容列表，支持可选标签和图片加载。
 */
class ContentCardAdapter(
    private val activityContext: Context,
    private val onItemClick: ((ContentItem) -> Unit)? = null
) : RecyclerView.Adapter<ContentCardAdapter.ContentViewHolder>() {

    /**
     * 通用内容项数据类。
     *
     * @param title 主标题文字
     * @param category 副标题文字（分类名称）
     * @param tag 可选标签文字显示在卡片上
     * @param tagColor 标签背景颜色（16进制颜色字符串）
     * @param imageUrl 缩略图URL
     */
    data class ContentItem(
        val title: String,
        val category: String,
        val tag: String? = null,
        val tagColor: String? = null,
        val imageUrl: String? = null
    )

    /** 动态内容列表数据 */
    private val contentList = mutableListOf<ContentItem>()

    /**
     * 更新适配器数据并刷新UI显示。
     * @param newList 新的内容项列表
     */
    fun updateData(newList: List<ContentItem>) {
        /**
         * The items are copied into the adapter's own list, and every row is redrawn because no
         * per-item change is reported.
         */
        contentList.clear()
        contentList.addAll(newList)
        notifyDataSetChanged()
    }

    /**
     * 创建 ViewHolder，使用 ViewBinding 填充卡片布局。
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentViewHolder {
        val binding = ItemContentCardBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ContentViewHolder(binding)
    }

    /**
     * 将内容项数据绑定到视图，处理图片加载和标签显示。
     */
    override fun onBindViewHolder(holder: ContentViewHolder, position: Int) {
        val item = contentList[position]
        holder.bind(item, onItemClick)
    }

    /**
     * 返回内容项总数。
     */
    override fun getItemCount(): Int = contentList.size

    /**
     * 卡片视图持有者，管理内容卡片的所有视图元素。
     */
    class ContentViewHolder(private val binding: ItemContentCardBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * 将内容项数据绑定到视图元素。
         * 处理图片加载、设置标签可见性及更新文字内容。
         * @param item 内容项数据
         * @param onItemClick 点击回调
         */
        fun bind(item: ContentItem, onItemClick: ((ContentItem) -> Unit)?) {
            // The listener is set again on every bind, so a recycled holder reports its current
            // item; with a null callback a tap does nothing.
            binding.root.setOnClickListener { onItemClick?.invoke(item) }

            // 设置固定高度（200dp转像素）
            val heightPx = (200 * binding.root.context.resources.displayMetrics.density).toInt()
            // At a density of 2.75, heightPx is 200 × 2.75 = 550 px. The width and height are
            // applied on each bind and override the layout's own values.
            binding.ivThumbnail.apply {
                layoutParams = layoutParams.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = heightPx
                }
            }

            // 根据图片URL加载缩略图
            if (!item.imageUrl.isNullOrEmpty()) {
                // 加载图片
                binding.ivThumbnail.setBackgroundColor(Color.TRANSPARENT)
                ImageLoader.loadCenterCrop(binding.ivThumbnail, item.imageUrl)
            } else {
                // 回退: 使用占位背景色
                Glide.with(binding.ivThumbnail).clear(binding.ivThumbnail)
                // Clearing the holder's Glide request first stops an earlier load from a recycled
                // row landing over the gray placeholder.
                binding.ivThumbnail.setImageDrawable(null)
                binding.ivThumbnail.setBackgroundColor(Color.LTGRAY)
            }

            binding.tvTitle.text = item.title
            binding.tvSubTitle.text = item.category

            // 配置标签显示
            if (item.tag != null && item.tagColor != null) {
                // The tag shows only when both tag and tagColor are non-null. Color.parseColor
                // throws IllegalArgumentException for a string it cannot parse, such as one
                // without a leading '#'.
                binding.tvTag.visibility = View.VISIBLE
                binding.tvTag.text = item.tag
                binding.tvTag.backgroundTintList = ColorStateList.valueOf(
                    Color.parseColor(item.tagColor)
                )
            } else {
                // The tag must be hidden explicitly, because a recycled holder still shows the tag
                // of its previous item.
                binding.tvTag.visibility = View.GONE
            }
        }
    }
}
