/*
 * A card for the most recently studied item: an image, title, subtitle, progress text, time text
 * and a progress bar. setStudyData fills all six at once. Each single-field setter updates just
 * one view, for later partial changes.
 */
package com.dortavio.tdd.growth.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.dortavio.tdd.growth.R

/**
 * 最近学习卡片自定义View
 */
class RecentStudyCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    private val ivRecentStudyImage: ImageView
    private val tvRecentStudyTitle: TextView
    private val tvRecentStudySubtitle: TextView
    private val tvRecentStudyProgress: TextView
    private val tvRecentStudyTime: TextView
    private val progressBarRecentStudy: ProgressBar

    init {
        LayoutInflater.from(context).inflate(R.layout.view_recent_study_card, this, true)
        
        ivRecentStudyImage = findViewById(R.id.ivRecentStudyImage)
        tvRecentStudyTitle = findViewById(R.id.tvRecentStudyTitle)
        tvRecentStudySubtitle = findViewById(R.id.tvRecentStudySubtitle)
        tvRecentStudyProgress = findViewById(R.id.tvRecentStudyProgress)
        tvRecentStudyTime = findViewById(R.id.tvRecentStudyTime)
        progressBarRecentStudy = findViewById(R.id.progressBarRecentStudy)
    }

    /**
     * 设置最近学习数据
     * @param imageRes 图片资源
     * @param title 标题
     * @param subtitle 副标题
     * @param progress 进度文本
     * @param time 使用时间
     * @param progressValue 进度值
     */
    fun setStudyData(
        imageRes: Int,
        title: String,
        subtitle: String,
        progress: String,
        time: String,
        progressValue: Int
    ) {
        ivRecentStudyImage.setImageResource(imageRes)
        tvRecentStudyTitle.text = title
        tvRecentStudySubtitle.text = subtitle
        // The progress text and the bar's value are set independently, and nothing derives one
        // from the other, so the caller must keep them consistent.
        tvRecentStudyProgress.text = progress
        tvRecentStudyTime.text = time
        // ProgressBar clamps the value to its range, so with a max of 100 a value of 130 shows a
        // full bar.
        progressBarRecentStudy.progress = progressValue
    }

    /**
     * 设置图片
     */
    fun setImage(imageRes: Int) {
        ivRecentStudyImage.setImageResource(imageRes)
    }

    /**
     * 设置标题
     */
    fun setTitle(title: String) {
        tvRecentStudyTitle.text = title
    }

    /**
     * 设置副标题
     */
    fun setSubtitle(subtitle: String) {
        tvRecentStudySubtitle.text = subtitle
    }

    /**
     * 设置进度文本
     */
    fun setProgressText(progress: String) {
        tvRecentStudyProgress.text = progress
    }

    /**
     * 设置使用时间
     */
    fun setStudyTime(time: String) {
        tvRecentStudyTime.text = time
    }

    /**
     * 设置进度值
     */
    fun setProgress(progress: Int) {
        // The same clamping applies as in setStudyData. This moves only the bar, not the progress
        // text.
        progressBarRecentStudy.progress = progress
    }
}
