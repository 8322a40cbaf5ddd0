/*
 * Shows content cards in a grid, each with a cover image, a title, one of four badge states and an
 * optional progress bar. updateData replaces the whole list and redraws it, and onBindViewHolder
 * hands each item and its position to the holder. The holder is an inner class, so its click
 * handler reads whatever listener the adapter holds at click time. A tap passes that listener the
 * item and the position the cell was bound at.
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
import com.dortavio.tdd.kids.databinding.ItemGridContentCardBinding

/**
 * 网格内容列表适配器，用于 RecyclerView 网格列表展示。
 *
 * 支持 NEW(新内容)、FAVORITE(收藏)、PREVIEW(可试学)、LOCKED(锁定) 四种徽章
 * 以及底部已学习进度条显示。
 */
class GridContentCardAdapter(
    private val activityContext: Context
) : RecyclerView.Adapter<GridContentCardAdapter.ContentViewHolder>() {

    /**
     * 内容项数据类。
     *
     * @param title 内容标题
     * @param imageUrl 封面图URL
     * @param grade 所属年级
     * @param semester 所属学期
     * @param tag 可选标签文字
     * @param tagColor 标签颜色（16进制颜色字符串）
     * @param badge 徽章类型: NEW/FAVORITE/PREVIEW/LOCKED/none
     * @param isLiked 是否已收藏
     * @param showProgress 是否显示进度条
     * @param progress 学习完成百分比
     * @param mediaId 关联的媒体ID
     */
    data class ContentItem(
        val title: String,
        val imageUrl: String? = null,
        val grade: Int,
        val semester: Int,
        val tag: String? = null,
        val tagColor: String? = null,
        val badge: String? = null,
        val isLiked: Boolean = false,
        val showProgress: Boolean = false,
        val progress: Int = 0,
        val mediaId: String? = null
    )

    /** 内容列表数据 */
    private val contentList = mutableListOf<ContentItem>()

    /**
     * 点击监听回调。
     * 参数：点击的内容项和对应位置。
     */
    private var onItemClickListener: ((ContentItem, Int) -> Unit)? = null

    /**
     * 设置点击监听回调。
     * @param listener 点击回调
     */
    fun setOnItemClickListener(listener: (ContentItem, Int) -> Unit) {
        // Only one listener is held, and a later call replaces the earlier one. Until the first
        // call, taps do nothing.
        onItemClickListener = listener
    }

    /**
     * 更新适配器数据并刷新列表显示。
     * @param newList 新的内容列表
     */
    fun updateData(newList: List<ContentItem>) {
        // The items are copied into the adapter's own list, and every cell is rebound because no
        // per-item change is reported.
        contentList.clear()
        contentList.addAll(newList)
        notifyDataSetChanged()
    }

    /**
     * 创建 ViewHolder，使用 ViewBinding 填充网格内容卡片布局。
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentViewHolder {
        // The inflater uses the constructor's context rather than the parent's, so the card is
        // inflated with that context's theme.
        val binding = ItemGridContentCardBinding.inflate(
            LayoutInflater.from(activityContext), parent, false
        )
        return ContentViewHolder(binding)
    }

    /**
     * 将内容项数据绑定到视图元素，处理徽章显示和进度条。
     */
    override fun onBindViewHolder(holder: ContentViewHolder, position: Int) {
        val item = contentList[position]
        holder.bind(item, position)
    }

    /**
     * 返回内容项总数。
     */
    override fun getItemCount(): Int = contentList.size

    /**
     * 网格内容卡片视图持有者，管理内容卡片的所有视图元素。
     * @param binding 卡片布局的 ViewBinding
     */
    inner class ContentViewHolder(private val binding: ItemGridContentCardBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * 将内容项数据绑定到视图元素。
         * 处理图片加载、徽章设置、进度条显示及锁定状态。
         * @param item 内容项数据
         * @param position 项目位置
         */
        fun bind(item: ContentItem, position: Int) {
            // 设置封面图
            if (!item.imageUrl.isNullOrBlank()) {
                // Whitespace-only URLs count as missing here. The transparent background hides any
                // gray placeholder a recycled cell kept from an earlier bind.
                binding.ivContentImage.setBackgroundColor(Color.TRANSPARENT)
                ImageLoader.loadCenterCrop(binding.ivContentImage, item.imageUrl)
            } else {
                // Cancelling the cell's Glide request stops an earlier load from landing over the
                // placeholder after recycling.
                Glide.with(binding.ivContentImage).clear(binding.ivContentImage)
                binding.ivContentImage.setImageDrawable(null)
                binding.ivContentImage.setBackgroundColor(Color.LTGRAY)
            }

            binding.tvContentTitle.text = item.title

            // 设置徽章显示
            when (item.badge) {
                "NEW" -> {
                    // Every branch sets tvTag, ivLike and flLocked, because a recycled cell keeps
                    // the visibility of its previous item. For example, a cell last bound as
                    // LOCKED and rebound as NEW would otherwise still show the lock overlay.
                    binding.tvTag.visibility = View.VISIBLE
                    binding.tvTag.text = "新"
                    binding.tvTag.backgroundTintList = ColorStateList.valueOf(
                        Color.parseColor("#FF4344")
                    )
                    binding.ivLike.visibility = View.GONE
                    binding.flLocked.visibility = View.GONE
                }
                "FAVORITE" -> {
                    // The tag view is only hidden, so the text and tint left from an earlier bind
                    // remain set but are not drawn.
                    binding.tvTag.visibility = View.GONE
                    binding.ivLike.visibility = View.VISIBLE
                    binding.flLocked.visibility = View.GONE
                }
                "PREVIEW" -> {
                    binding.tvTag.visibility = View.VISIBLE
                    binding.tvTag.text = "可试学"
                    binding.tvTag.backgroundTintList = ColorStateList.valueOf(
                        Color.parseColor("#43BDFF")
                    )
                    binding.ivLike.visibility = View.GONE
                    binding.flLocked.visibility = View.GONE
                }
                "LOCKED" -> {
                    binding.tvTag.visibility = View.GONE
                    binding.ivLike.visibility = View.GONE
                    binding.flLocked.visibility = View.VISIBLE
                }
                else -> {
                    // A null badge or any other string, including lower-case "new", matches no
                    // branch and hides all three badge views.
                    binding.tvTag.visibility = View.GONE
                    binding.ivLike.visibility = View.GONE
                    binding.flLocked.visibility = View.GONE
                }
            }

            // 进度条显示
            if (item.showProgress) {
                binding.rlProgress.visibility = View.VISIBLE
                // The value is applied as given: 45 sets the bar to 45 and the label to 已学45%. The
                // ProgressBar clamps values outside its range, while the label prints the raw
                // number.
                binding.progressBar.progress = item.progress
                binding.tvProgress.text = "已学${item.progress}%"
                binding.tvContentTitle.setTextColor(Color.parseColor("#888888"))
            } else {
                binding.rlProgress.visibility = View.GONE
                // The title color is set in both branches, so a recycled cell does not keep the
                // color used for rows with progress.
                binding.tvContentTitle.setTextColor(Color.parseColor("#333333"))
            }

            // 点击事件
            binding.root.setOnClickListener {
                // The position is the one captured when the cell was bound, not looked up at click
                // time.
                onItemClickListener?.invoke(item, position)
            }
        }
    }
}
