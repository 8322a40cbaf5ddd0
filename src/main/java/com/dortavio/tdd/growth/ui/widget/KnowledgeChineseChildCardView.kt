/*
 * Renders one knowledge point as a card. The inflated layout supplies a container, a badge image,
 * a title and a flexbox of tags, and setData restyles all of them from the item's state. Each call
 * rebuilds the tag row from scratch, so the same view can be rebound to another item. Tag chips
 * are built in code rather than inflated, and their colours depend on whether the item is learned.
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
import com.dortavio.tdd.growth.data.model.KnowledgePointItem

/**
 * 知识-语文页面 - 子卡片
 * XML: view_knowledge_chinese_child_card.xml
 */
class KnowledgeChineseChildCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val rlCardContainer: ViewGroup
    private val ivStatusBadge: ImageView
    private val tvCardTitle: TextView
    private val flexboxTags: FlexboxLayout

    init {
        LayoutInflater.from(context).inflate(R.layout.view_knowledge_chinese_child_card, this, true)
        rlCardContainer = findViewById(R.id.rlCardContainer)
        ivStatusBadge = findViewById(R.id.ivStatusBadge)
        tvCardTitle = findViewById(R.id.tvCardTitle)
        flexboxTags = findViewById(R.id.flexboxTags)
    }

    /**
     * Every branch sets the container background and the badge visibility, so a rebound view keeps
     * nothing from the previous item's state. Only LEARNED passes true for tag styling, so LOCKED
     * tags look the same as NORMAL ones and differ only by the lock badge.
     */
    fun setData(item: KnowledgePointItem) {
        tvCardTitle.text = item.title

        when (item.state) {
            CardState.LEARNED -> {
                rlCardContainer.setBackgroundResource(R.mipmap.bg_card_learned_chinese)
                ivStatusBadge.setImageResource(R.mipmap.ic_learned_badge_science)
                ivStatusBadge.visibility = View.VISIBLE
                setupTags(item.tags, true)
            }
            CardState.NORMAL -> {
                rlCardContainer.setBackgroundResource(R.mipmap.bg_card_normal)
                // The badge image is only hidden, not cleared. A later LEARNED or LOCKED bind sets
                // a fresh image before showing it.
                ivStatusBadge.visibility = View.GONE
                setupTags(item.tags, false)
            }
            CardState.LOCKED -> {
                rlCardContainer.setBackgroundResource(R.mipmap.bg_card_normal)
                ivStatusBadge.setImageResource(R.mipmap.ic_lock_badge)
                ivStatusBadge.visibility = View.VISIBLE
                setupTags(item.tags, false)
            }
        }
    }

    private fun setupTags(tags: List<String>, isLearned: Boolean) {
        // Clearing first keeps tags from piling up across repeated binds, and an empty list leaves
        // the row empty.
        flexboxTags.removeAllViews()
        tags.forEach { tag ->
            val tagView = createTagView(tag, isLearned)
            flexboxTags.addView(tagView)
        }
    }

    private fun createTagView(text: String, isLearned: Boolean): TextView {
        return TextView(context).apply {
            this.text = text
            textSize = 12f
            if (isLearned) {
                setBackgroundResource(R.drawable.bg_tag_learned)
                setTextColor(ContextCompat.getColor(context, R.color.primary_orange))
            } else {
                setBackgroundResource(R.drawable.bg_tag_normal)
                setTextColor(ContextCompat.getColor(context, R.color.text_secondary))
            }
            val padding = context.resources.getDimensionPixelSize(R.dimen.dp_8)
            val paddingV = context.resources.getDimensionPixelSize(R.dimen.dp_4)
            setPadding(padding, paddingV, padding, paddingV)

            // 设置 FlexboxLayout 的 LayoutParams，添加右间距
            val marginEnd = context.resources.getDimensionPixelSize(R.dimen.dp_6)
            val marginBottom = context.resources.getDimensionPixelSize(R.dimen.dp_6)
            layoutParams = FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                FlexboxLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // Only end and bottom margins are set. This puts spacing between neighbours and
                // between wrapped rows, while the first chip sits flush with the row start; the
                // last chip in a row still carries its end margin.
                setMargins(0, 0, marginEnd, marginBottom)
            }
        }
    }
}
