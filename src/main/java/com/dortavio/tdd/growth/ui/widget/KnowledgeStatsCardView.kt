/*
 * A white, flat, rounded card showing three counts (total, this year, this month), each with a
 * label and a unit. Labels, units and the icon come from XML custom attributes read once in init.
 * Counts are pushed later through setStats or the three single-count setters, which write the same
 * text views.
 */
package com.dortavio.tdd.growth.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.dortavio.tdd.growth.R

/**
 * 统计卡片自定义View
 */
class KnowledgeStatsCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    private val ivStatIcon: ImageView
    private val tvTotalLabel: TextView
    private val tvYearKnowledge: TextView
    private val tvMonthKnowledge: TextView
    private val tvTotalUnit: TextView
    private val tvYearUnit: TextView
    private val tvMonthUnit: TextView
    private val tvTotalCount: TextView
    private val tvYearCount: TextView
    private val tvMonthCount: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_knowledge_stats_card, this, true)
        
        ivStatIcon = findViewById(R.id.ivStatIcon)
        tvTotalLabel = findViewById(R.id.tvTotalLabel)
        tvYearKnowledge = findViewById(R.id.tvYearKnowledge)
        tvMonthKnowledge = findViewById(R.id.tvMonthKnowledge)
        tvTotalUnit = findViewById(R.id.tvTotalUnit)
        tvYearUnit = findViewById(R.id.tvYearUnit)
        tvMonthUnit = findViewById(R.id.tvMonthUnit)
        tvTotalCount = findViewById(R.id.tvTotalCount)
        tvYearCount = findViewById(R.id.tvYearCount)
        tvMonthCount = findViewById(R.id.tvMonthCount)

        // 设置CardView属性
        radius = context.resources.getDimension(R.dimen.dp_18)
        cardElevation = 0f
        setCardBackgroundColor(context.getColor(android.R.color.white))

        // 读取自定义属性
        attrs?.let {
            val styles = context.obtainStyledAttributes(it, R.styleable.KnowledgeStatsCardView)
            
            // 设置图标
            val iconRes = styles.getResourceId(R.styleable.KnowledgeStatsCardView_statsIcon, 0)
            if (iconRes != 0) {
                ivStatIcon.setImageResource(iconRes)
            }

            // 设置标签文本
            styles.getString(R.styleable.KnowledgeStatsCardView_totalLabel)?.let {
                tvTotalLabel.text = it
            }
            styles.getString(R.styleable.KnowledgeStatsCardView_yearLabel)?.let {
                tvYearKnowledge.text = it
            }
            styles.getString(R.styleable.KnowledgeStatsCardView_monthLabel)?.let {
                tvMonthKnowledge.text = it
            }

            // 设置单位文本
            styles.getString(R.styleable.KnowledgeStatsCardView_totalUnit)?.let {
                tvTotalUnit.text = it
            }
            styles.getString(R.styleable.KnowledgeStatsCardView_yearUnit)?.let {
                tvYearUnit.text = it
            }
            styles.getString(R.styleable.KnowledgeStatsCardView_monthUnit)?.let {
                tvMonthUnit.text = it
            }

            // The typed array must be recycled once, after every read above, and must not be read
            // from afterwards.
            styles.recycle()
        }
    }

    /**
     * 设置统计数据
     * @param totalCount 累计数量
     * @param yearCount 本年数量
     * @param monthCount 本月数量
     */
    fun setStats(totalCount: Int, yearCount: Int, monthCount: Int) {
        // Counts are shown as plain decimal strings with no grouping, so 12345 appears as 12345
        // and a negative count keeps its minus sign.
        tvTotalCount.text = totalCount.toString()
        tvYearCount.text = yearCount.toString()
        tvMonthCount.text = monthCount.toString()
    }

    /**
     * 设置累计数量
     */
    fun setTotalCount(count: Int) {
        tvTotalCount.text = count.toString()
    }

    /**
     * 设置本年数量
     */
    fun setYearCount(count: Int) {
        tvYearCount.text = count.toString()
    }

    /**
     * 设置本月数量
     */
    fun setMonthCount(count: Int) {
        tvMonthCount.text = count.toString()
    }
}
