/*
 * A card-style LinearLayout that inflates its own layout and, once at construction, fills the
 * title, icon, labels, unit and background from ksv_ XML attributes. After that, code pushes in
 * the three counts through setStats. setLoginState switches between the count block and a
 * not-logged-in tip, and each call shows exactly one of the two. Every setter writes only to views
 * looked up in init, so view_knowledge_stats is expected to contain every id looked up there.
 */
package com.dortavio.tdd.app.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dortavio.tdd.app.R

/**
 * 知识点统计组件
 * 包含标题、图标、记录链接、总记录以及年度和月度记录的显示
 */
class KnowledgeStatsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // 视图组件
    private val tvTitle: TextView
    private val ivIcon: ImageView
    private val tvTotalLabel: TextView
    private val tvYearLabel: TextView
    private val tvMonthLabel: TextView
    private val tvTotalKnowledgeCount: TextView
    private val tvYearKnowledgeCount: TextView
    private val tvMonthKnowledgeCount: TextView
    private val tvTotalUnit: TextView
    private val tvYearUnit: TextView
    private val tvMonthUnit: TextView
    private val tvRecordLink: TextView
    private val recordButton: LinearLayout
    private val llRecordData: LinearLayout
    private val tvUnLoginTip: TextView

    init {
        // Inflating with attachToRoot true makes the layout's views children of this LinearLayout,
        // which is why this must run before the findViewById lookups below.
        LayoutInflater.from(context).inflate(R.layout.view_knowledge_stats, this, true)

        // 初始化视图
        tvTitle = findViewById(R.id.tvKnowledgeTitle)
        ivIcon = findViewById(R.id.ivStatIcon)
        tvTotalLabel = findViewById(R.id.tvTotalLabel)
        tvYearLabel = findViewById(R.id.tvYearKnowledge)
        tvMonthLabel = findViewById(R.id.tvMonthKnowledge)
        tvTotalKnowledgeCount = findViewById(R.id.tvTotalKnowledgeCount)
        tvYearKnowledgeCount = findViewById(R.id.tvYearKnowledgeCount)
        tvMonthKnowledgeCount = findViewById(R.id.tvMonthKnowledgeCount)
        tvTotalUnit = findViewById(R.id.tvTotalUnit)
        tvYearUnit = findViewById(R.id.tvYearUnit)
        tvMonthUnit = findViewById(R.id.tvMonthUnit)
        tvRecordLink = findViewById(R.id.tvKnowledgeRecordLink)
        recordButton = findViewById(R.id.cvKnowledgeRecordButton)
        llRecordData = findViewById(R.id.llRecordData)
        tvUnLoginTip = findViewById(R.id.tvUnLoginTip)


        // 解析自定义属性
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.KnowledgeStatsView, 0, 0
            )

            // 设置标题
            typedArray.getString(R.styleable.KnowledgeStatsView_ksv_statTitle)?.let {
                tvTitle.text = it
            }

            // 设置图标
            val iconResId = typedArray.getResourceId(R.styleable.KnowledgeStatsView_ksv_statIcon, 0)
            if (iconResId != 0) {
                ivIcon.setImageResource(iconResId)
            }

            // 设置总记录标签
            typedArray.getString(R.styleable.KnowledgeStatsView_ksv_totalLabel)?.let {
                tvTotalLabel.text = it
            }

            // 设置年度记录标签
            typedArray.getString(R.styleable.KnowledgeStatsView_ksv_yearLabel)?.let {
                tvYearLabel.text = it
            }

            // 设置月度记录标签
            typedArray.getString(R.styleable.KnowledgeStatsView_ksv_monthLabel)?.let {
                tvMonthLabel.text = it
            }

            // 设置记录链接文本
            typedArray.getString(R.styleable.KnowledgeStatsView_ksv_recordLinkText)?.let {
                tvRecordLink.text = it
            }

            // 设置计量单位
            typedArray.getString(R.styleable.KnowledgeStatsView_ksv_unit)?.let {
                tvTotalUnit.text = it
                tvYearUnit.text = it
                tvMonthUnit.text = it
            }

            // 设置背景资源
            val bgResId = typedArray.getResourceId(R.styleable.KnowledgeStatsView_ksv_statBackground, 0)
            if (bgResId != 0) {
                setBackgroundResource(bgResId)
            }

            // Returns the TypedArray for reuse, so it must come after the last attribute read.
            typedArray.recycle()
        }
    }

    /**
     * 设置总记录、年度记录和月度记录的数值
     */
    fun setStats(totalCount: Int, yearCount: Int, monthCount: Int) {
        // Counts are shown as plain decimal text with no grouping. For example, 1234 becomes
        // "1234" and -5 becomes "-5".
        tvTotalKnowledgeCount.text = totalCount.toString()
        tvYearKnowledgeCount.text = yearCount.toString()
        tvMonthKnowledgeCount.text = monthCount.toString()
    }

    /**
     * 设置记录按钮点击事件
     */
    fun setOnRecordLinkClickListener(listener: OnClickListener) {
        // The listener goes on the whole card, so a tap anywhere on it fires. It also replaces any
        // earlier click listener set on this view.
        this.setOnClickListener(listener)
    }

    /**
     * 设置背景资源
     */
    fun setStatsBackground(backgroundRes: Int) {
        // Unlike the ksv_statBackground attribute, 0 is not filtered here and is passed straight
        // through, which clears the background.
        this.setBackgroundResource(backgroundRes)
    }

    /**
     * 设置登录状态
     * @param isLoggedIn 是否已登录
     */
    fun setLoginState(isLoggedIn: Boolean) {
        // GONE is used rather than INVISIBLE, so the hidden block takes no space and the card's
        // height changes with the state.
        if (isLoggedIn) {
            // 已登录状态：显示记录数据，隐藏提示信息
            llRecordData.visibility = View.VISIBLE
            tvUnLoginTip.visibility = View.GONE
        } else {
            // 未登录状态：隐藏记录数据，显示提示信息
            llRecordData.visibility = View.GONE
            tvUnLoginTip.visibility = View.VISIBLE
        }
    }
}
