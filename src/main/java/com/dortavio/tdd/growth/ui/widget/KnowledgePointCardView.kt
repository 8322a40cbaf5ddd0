/*
 * Binds a knowledge point to a card whose look depends on two inputs: the item's learned, normal
 * or locked state, and whether it belongs to the science or the Chinese page. setData picks the
 * background, the status badge and the lock icon visibility, then hands the tags to setupTags,
 * which rebuilds the flexbox row through createTagView. Tag chips are inflated from their own
 * layout. After the row has been laid out, each chip is capped to the row width so long tags wrap
 * inside it instead of overflowing.
 */
package com.dortavio.tdd.growth.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.flexbox.FlexboxLayout
import com.dortavio.tdd.growth.R
import com.dortavio.tdd.growth.data.model.CardState
import com.dortavio.tdd.growth.data.model.KnowledgePageType
import com.dortavio.tdd.growth.data.model.KnowledgePointItem

/**
 * Custom card view for a knowledge point item.
 * Layout is defined in view_knowledge_point_card.xml.
 *
 * - LEARNED state: learned background + learned badge + NO lock icon
 * - NORMAL state: normal background + no status icon + NO lock icon
 * - LOCKED state: normal background + no status icon + lock icon
 */
class KnowledgePointCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val rlCardContainer: ViewGroup
    private val ivStatusBadge: ImageView
    private val ivLock: ImageView
    private val tvCardTitle: TextView
    private val flexboxTags: FlexboxLayout

    init {
        LayoutInflater.from(context).inflate(R.layout.view_knowledge_point_card, this, true)
        rlCardContainer = findViewById(R.id.rlCardContainer)
        ivStatusBadge = findViewById(R.id.ivStatusBadge)
        ivLock = findViewById(R.id.ivLock)
        tvCardTitle = findViewById(R.id.tvCardTitle)
        flexboxTags = findViewById(R.id.flexboxTags)
    }

    /**
     * 绑定知识点数据到卡片
     */
    fun setData(item: KnowledgePointItem) {
        // 标题
        tvCardTitle.text = item.title

        // Every branch sets both the badge and the lock visibility, so rebinding a recycled card
        // never leaves a stale icon visible.
        when (item.state) {
            CardState.LEARNED -> {
                // 已学习：已学习背景 + 学习标签（不显示锁图标）
                val (bgRes, badgeRes) = when (item.pageType) {
                    KnowledgePageType.SCIENCE -> Pair(R.mipmap.bg_card_learned_science, R.mipmap.ic_learned_badge_science)
                    KnowledgePageType.CHINESE -> Pair(R.mipmap.bg_card_learned_chinese, R.mipmap.ic_learned_badge_chinese)
                }
                rlCardContainer.setBackgroundResource(bgRes)
                ivStatusBadge.setImageResource(badgeRes)
                ivStatusBadge.visibility = View.VISIBLE
                ivLock.visibility = View.GONE
                setupTags(item.tags, true, item.pageType)
            }
            CardState.NORMAL -> {
                // 普通状态：普通背景 + 不显示状态图标 + 不显示锁图标
                rlCardContainer.setBackgroundResource(R.mipmap.bg_card_normal)
                ivStatusBadge.visibility = View.GONE
                ivLock.visibility = View.GONE
                setupTags(item.tags, false, item.pageType)
            }
            CardState.LOCKED -> {
                // 锁定状态：普通背景 + 不显示状态图标 + 显示锁图标
                rlCardContainer.setBackgroundResource(R.mipmap.bg_card_normal)
                ivStatusBadge.visibility = View.GONE
                ivLock.visibility = View.VISIBLE
                setupTags(item.tags, false, item.pageType)
            }
        }
    }

    /**
     * 动态添加标签
     */
    private fun setupTags(tags: List<String>, isLearned: Boolean, pageType: KnowledgePageType) {
        // Removing old chips first lets setData be called repeatedly without tags accumulating,
        // and an empty list leaves the row empty.
        flexboxTags.removeAllViews()

        tags.forEach { tag ->
            val tagView = createTagView(tag, isLearned, pageType)
            flexboxTags.addView(tagView)
        }
    }

    /**
     * 创建标签视图
     */
    private fun createTagView(text: String, isLearned: Boolean, pageType: KnowledgePageType): TextView {
        // Passing the flexbox as parent with attachToRoot false gives the inflater a parent for
        // generating layout params without adding the view yet; addView in setupTags attaches it.
        // The cast fails at runtime unless the layout's root is a TextView.
        val tagView = LayoutInflater.from(context).inflate(
            R.layout.item_knowledge_tag,
            flexboxTags,
            false
        ) as TextView

        tagView.text = text

        // Learned chips are coloured by page type, while normal and locked chips share one neutral
        // style whatever the page.
        if (isLearned) {
            // 已学习状态标签颜色
            when (pageType) {
                KnowledgePageType.SCIENCE -> {
                    tagView.setBackgroundResource(R.drawable.bg_tag_learned)
                    tagView.setTextColor(ContextCompat.getColor(context, R.color.primary_orange))
                }
                KnowledgePageType.CHINESE -> {
                    tagView.setBackgroundResource(R.drawable.bg_tag_learned_chinese)
                    tagView.setTextColor(ContextCompat.getColor(context, R.color.chinese_tag_text))
                }
            }
        } else {
            tagView.setBackgroundResource(R.drawable.bg_tag_normal)
            tagView.setTextColor(ContextCompat.getColor(context, R.color.text_secondary))
        }

        // 设置 FlexboxLayout 的 LayoutParams，按内容自适应宽度
        val marginEnd = context.resources.getDimensionPixelSize(R.dimen.dp_6)
        val marginBottom = context.resources.getDimensionPixelSize(R.dimen.dp_6)
        tagView.layoutParams = FlexboxLayout.LayoutParams(
            FlexboxLayout.LayoutParams.WRAP_CONTENT,
            FlexboxLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(0, 0, marginEnd, marginBottom)
            // 不收缩，按内容完整展示
            flexShrink = 0f
        }

        // 允许多行显示
        tagView.isSingleLine = false

        // 布局完成后，按容器宽度限制最大宽度
        tagView.post {
            // The flexbox has zero width until its first layout, which is why this runs in post
            // and skips non-positive results. For example, a 300 px row with an 18 px end margin
            // caps the chip at 282 px, so chip plus margin fits the row. A row no wider than the
            // margin leaves the chip uncapped.
            val maxWidth = flexboxTags.width - marginEnd
            if (maxWidth > 0) {
                tagView.maxWidth = maxWidth
            }
        }

        return tagView
    }
}
