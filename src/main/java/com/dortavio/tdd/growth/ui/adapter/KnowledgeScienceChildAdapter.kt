/*
 * Shows a list of knowledge-point cards in a RecyclerView. Each card has a title, a wrapping row
 * of tags, an optional badge and an optional lock icon. Lists are passed to submitList, both at
 * construction and in updateData, and ListAdapter diffs them with DiffCallback, matching rows by
 * id. On bind, the ViewHolder turns the item's state and page type into one CardUiStyle and
 * applies it to the card, the badge, the lock and each tag view it builds. Clicks go to the
 * optional callback along with the bound item.
 */
package com.dortavio.tdd.growth.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.dortavio.tdd.growth.R
import com.dortavio.tdd.growth.data.model.CardState
import com.dortavio.tdd.growth.data.model.KnowledgePageType
import com.dortavio.tdd.growth.data.model.KnowledgePointItem

/**
 * 科学知识点子卡片 Adapter
 * 
 * 职责：
 * - 显示知识点子卡片
 * - 根据状态显示不同样式
 * - 处理点击事件
 * 
 * 设计说明：
 * - Adapter 只负责显示，不包含业务逻辑
 * - 点击事件通过回调传递
 * - 样式根据 CardState 和页面类型动态设置
 */
class KnowledgeScienceChildAdapter(
    items: List<KnowledgePointItem>,
    private val onItemClick: ((KnowledgePointItem) -> Unit)? = null
) : ListAdapter<KnowledgePointItem, KnowledgeScienceChildAdapter.ViewHolder>(DiffCallback()) {

    init {
        // The constructor list becomes the first snapshot, so the cards appear without a separate
        // call to updateData.
        submitList(items)
    }

    /**
     * 更新数据
     */
    fun updateData(newItems: List<KnowledgePointItem>) {
        // The new list is diffed against the current one. Passing the same list instance again,
        // even after changing it in place, causes no update, because ListAdapter ignores a list
        // identical to the one it holds.
        submitList(newItems)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_knowledge_science_child_card, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * DiffUtil 回调
     */
    private class DiffCallback : DiffUtil.ItemCallback<KnowledgePointItem>() {
        override fun areItemsTheSame(oldItem: KnowledgePointItem, newItem: KnowledgePointItem): Boolean {
            // Rows are matched by id alone. An item that keeps its id but changes its title, tags
            // or state is redrawn in place rather than removed and inserted.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: KnowledgePointItem, newItem: KnowledgePointItem): Boolean {
            // Uses KnowledgePointItem's equals, so whether a row is rebound depends on how that
            // type defines equality.
            return oldItem == newItem
        }
    }

    /**
     * ViewHolder
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val rlCardContainer: ViewGroup = itemView.findViewById(R.id.rlCardContainer)
        private val ivStatusBadge: ImageView = itemView.findViewById(R.id.ivStatusBadge)
        private val ivLock: ImageView = itemView.findViewById(R.id.ivLock)
        private val tvCardTitle: TextView = itemView.findViewById(R.id.tvCardTitle)
        private val flexboxTags: FlexboxLayout = itemView.findViewById(R.id.flexboxTags)

        fun bind(item: KnowledgePointItem) {
            // 设置标题
            tvCardTitle.text = item.title

            // The style is worked out again on every bind. A recycled holder therefore takes on
            // the new item's look, not the previous one's.
            val cardUiStyle = resolveCardUiStyle(item.state, item.pageType)
            
            // 设置卡片样式
            rlCardContainer.setBackgroundResource(cardUiStyle.cardBackgroundRes)
            
            // 设置状态徽标
            cardUiStyle.badgeRes?.let { badgeRes ->
                ivStatusBadge.setImageResource(badgeRes)
                ivStatusBadge.visibility = View.VISIBLE
            } ?: run {
                // A null badge hides the view explicitly. Without this, a recycled holder would
                // keep showing the badge of the item it last displayed.
                ivStatusBadge.visibility = View.GONE
            }
            
            // 设置锁图标
            ivLock.visibility = if (cardUiStyle.showLock) View.VISIBLE else View.GONE
            
            // 设置标签
            setupTags(item.tags, cardUiStyle)
            
            // 设置点击事件
            itemView.setOnClickListener {
                // A new listener is set on each bind, so it captures the item now shown. With no
                // callback, clicks do nothing.
                onItemClick?.invoke(item)
            }
        }

        /**
         * NORMAL and LOCKED differ only in showLock. The page type matters only for LEARNED, where
         * it chooses the Chinese or the science drawables and tag color. Neither when has an else
         * branch, so adding a CardState or KnowledgePageType value needs a branch here before the
         * code compiles.
         */
        private fun resolveCardUiStyle(state: CardState, pageType: KnowledgePageType): CardUiStyle {
            return when (state) {
                CardState.NORMAL -> CardUiStyle(
                    cardBackgroundRes = R.drawable.bg_knowledge_point_card_normal,
                    badgeRes = null,
                    showLock = false,
                    tagBackgroundRes = R.drawable.bg_knowledge_point_tag_normal,
                    tagTextColorRes = R.color.text_secondary
                )
                CardState.LOCKED -> CardUiStyle(
                    cardBackgroundRes = R.drawable.bg_knowledge_point_card_normal,
                    badgeRes = null,
                    showLock = true,
                    tagBackgroundRes = R.drawable.bg_knowledge_point_tag_normal,
                    tagTextColorRes = R.color.text_secondary
                )
                CardState.LEARNED -> when (pageType) {
                    KnowledgePageType.CHINESE -> CardUiStyle(
                        cardBackgroundRes = R.drawable.bg_knowledge_point_card_learned_chinese,
                        badgeRes = R.mipmap.ic_learned_badge_chinese,
                        showLock = false,
                        tagBackgroundRes = R.drawable.bg_knowledge_point_tag_learned_chinese,
                        tagTextColorRes = R.color.chinese_tag_text
                    )
                    KnowledgePageType.SCIENCE -> CardUiStyle(
                        cardBackgroundRes = R.drawable.bg_knowledge_point_card_learned_science,
                        badgeRes = R.mipmap.ic_learned_badge_science,
                        showLock = false,
                        tagBackgroundRes = R.drawable.bg_knowledge_point_tag_learned_science,
                        tagTextColorRes = R.color.science_tag_text
                    )
                }
            }
        }

        /**
         * Old tags are cleared and new ones are built on every bind, since holders are reused
         * across items. An empty tag list leaves the row blank.
         */
        private fun setupTags(tags: List<String>, cardUiStyle: CardUiStyle) {
            // 清除现有标签
            flexboxTags.removeAllViews()
            
            // 添加标签
            tags.forEach { tagText ->
                val tagView = createTagView(tagText, cardUiStyle)
                flexboxTags.addView(tagView)
            }
        }

        /**
         * The view is inflated against flexboxTags with attachToRoot false, so it is not attached
         * here. setupTags adds it afterwards.
         */
        private fun createTagView(text: String, cardUiStyle: CardUiStyle): TextView {
            val tagView = LayoutInflater.from(itemView.context)
                .inflate(R.layout.item_knowledge_tag, flexboxTags, false) as TextView
            
            tagView.text = text
            
            // 根据卡片状态设置标签颜色
            tagView.setBackgroundResource(cardUiStyle.tagBackgroundRes)
            tagView.setTextColor(ContextCompat.getColor(itemView.context, cardUiStyle.tagTextColorRes))
            
            // 设置 FlexboxLayout.LayoutParams
            val layoutParams = FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                flexShrink = 0f  // 防止标签被压缩
                val margin = itemView.resources.getDimensionPixelSize(R.dimen.dp_6)
                // Spacing goes only to the right and bottom, so tags are separated both along a
                // line and between wrapped lines.
                setMargins(0, 0, margin, margin)
            }
            tagView.layoutParams = layoutParams
            
            // 设置最大宽度，防止文字过长导致换行后仍然超长
            // 使用 post 确保在布局完成后获取宽度
            tagView.isSingleLine = false
            
            // The width is read only after layout has run. Until then it is 0, and the maxWidth >
            // 0 check leaves the tag unlimited. For example, a 300px container with an 18px dp_6
            // gives a maxWidth of 282.
            tagView.post {
                val containerWidth = flexboxTags.width
                val maxWidth = containerWidth - itemView.resources.getDimensionPixelSize(R.dimen.dp_6)
                if (maxWidth > 0) {
                    tagView.maxWidth = maxWidth
                }
            }
            return tagView
        }
    }

    /**
     * Holds everything bind and createTagView need for one state and page type. A null badgeRes
     * means no badge is shown.
     */
    private data class CardUiStyle(
        val cardBackgroundRes: Int,
        val badgeRes: Int?,
        val showLock: Boolean,
        val tagBackgroundRes: Int,
        val tagTextColorRes: Int
    )
}
