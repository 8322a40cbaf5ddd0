/*
 * Inflates its layout into itself, looks up the child views once, and applies the optional title,
 * icon and background from XML attributes. Callers then pass learned and unlearned counts to
 * setProgress, which shows both counts and derives a whole-number percentage for the bar and its
 * label. Callers can also attach click listeners to the detail link and to the container. The
 * layout must hold every id looked up here.
 */
package com.dortavio.tdd.growth.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.dortavio.tdd.core.view.custom.ProgressBarView
import com.dortavio.tdd.growth.R

/**
 * 自定义View：科目学习进度卡片
 * 静态展示已学/未学知识点进度
 */
class SubjectProgressCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val tvSubjectTitle: TextView
    private val ivSubjectIcon: ImageView
    private val tvLearnedCount: TextView
    private val tvUnlearnedCount: TextView
    private val progressBar: ProgressBarView
    private val tvProgressPercent: TextView
    private val tvDetailLink: TextView
    private val containerLayout: FrameLayout
    private val flCard: View

    init {
        // attachToRoot is true, so this view becomes the parent and the findViewById calls below
        // search the inflated children; this must run before them.
        LayoutInflater.from(context).inflate(R.layout.view_subject_progress_card, this, true)

        // 初始化视图
        tvSubjectTitle = findViewById(R.id.tvSubjectTitle)
        ivSubjectIcon = findViewById(R.id.ivSubjectIcon)
        tvLearnedCount = findViewById(R.id.tvLearnedCount)
        tvUnlearnedCount = findViewById(R.id.tvUnlearnedCount)
        progressBar = findViewById(R.id.progressBar)
        tvProgressPercent = findViewById(R.id.tvProgressPercent)
        tvDetailLink = findViewById(R.id.tvDetailLink)
        containerLayout = findViewById(R.id.containerLayout)
        flCard = findViewById(R.id.flCard)

        // 解析自定义属性
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.SubjectProgressCardView)

            // 设置标题
            typedArray.getString(R.styleable.SubjectProgressCardView_subjectTitle)?.let { title ->
                tvSubjectTitle.text = title
            }

            // 设置图标
            val iconRes = typedArray.getResourceId(R.styleable.SubjectProgressCardView_subjectIcon, 0)
            // A zero id means the attribute was not set, so the icon from the layout stays.
            if (iconRes != 0) {
                ivSubjectIcon.setImageResource(iconRes)
            }

            // 设置卡片背景
            val bgRes = typedArray.getResourceId(R.styleable.SubjectProgressCardView_cardBackground, 0)
            if (bgRes != 0) {
                // The background goes on the inner flCard view, not on this FrameLayout.
                flCard.setBackgroundResource(bgRes)
            }

            // All attributes are read before recycling; the TypedArray must not be used after
            // this.
            typedArray.recycle()
        }
    }

    /**
     * 设置进度数据
     */
    fun setProgress(learnedCount: Int, unlearnedCount: Int) {
        tvLearnedCount.text = learnedCount.toString()
        tvUnlearnedCount.text = unlearnedCount.toString()

        val total = learnedCount + unlearnedCount
        if (total > 0) {
            // Multiplying before dividing keeps precision, and integer division truncates: 1
            // learned and 2 unlearned gives 100 / 3 = 33.
            val percent = learnedCount * 100 / total
            progressBar.progress = percent
            tvProgressPercent.text = context.getString(R.string.knowledge_progress_percent, percent)
        } else {
            // When both counts are zero, dividing would fail, so 0% is shown.
            progressBar.progress = 0
            tvProgressPercent.text = context.getString(R.string.knowledge_progress_percent, 0)
        }
    }

    /**
     * 设置详情链接点击监听
     */
    fun setOnDetailClickListener(listener: OnClickListener) {
        tvDetailLink.setOnClickListener(listener)
    }

    /**
     * 设置卡片点击监听
     */
    fun setOnCardClickListener(listener: OnClickListener) {
        // Clicks are taken by containerLayout, not by this view itself.
        containerLayout.setOnClickListener(listener)
    }
}
