/*
 * Shows the videos of one study-record group. Each row has a cover, title, subtitle, category,
 * playback progress and an optional tag image. setData replaces the whole list. The adapter tells
 * each row whether it is last, so the divider can be hidden under the final row.
 */
package com.dortavio.tdd.growth.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dortavio.tdd.growth.R
import com.dortavio.tdd.growth.ui.activity.VideoItem

/**
 * 学习记录视频列表适配器
 */
class StudyRecordVideoAdapter : RecyclerView.Adapter<StudyRecordVideoAdapter.VideoViewHolder>() {

    private val videos = mutableListOf<VideoItem>()

    fun setData(newVideos: List<VideoItem>) {
        videos.clear()
        videos.addAll(newVideos)
        // The caller's list is copied and every row is redrawn. An empty list shows no rows.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_video, parent, false)
        return VideoViewHolder(view)
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        val video = videos[position]
        // Only the final video hides its divider, so no line is drawn below the group.
        holder.bind(video, position == videos.size - 1)
    }

    override fun getItemCount(): Int = videos.size

    class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivVideoCover: ImageView = itemView.findViewById(R.id.ivVideoCover)
        private val ivProductImage: ImageView = itemView.findViewById(R.id.ivProductImage)
        private val tvVideoTitle: TextView = itemView.findViewById(R.id.tvVideoTitle)
        private val tvVideoSubtitle: TextView = itemView.findViewById(R.id.tvVideoSubtitle)
        private val tvVideoCategory: TextView = itemView.findViewById(R.id.tvVideoCategory)
        private val tvProgress: TextView = itemView.findViewById(R.id.tvProgress)
        private val progressBar: ProgressBar = itemView.findViewById(R.id.progressBar)
        private val divider: View = itemView.findViewById(R.id.divider)

        /**
         * The cover loads asynchronously with Glide. The same drawable is shown while loading and
         * if the load fails.
         */
        fun bind(video: VideoItem, isLast: Boolean) {
            // 设置是否有分割线
            divider.visibility = if (!isLast) View.VISIBLE else View.GONE
            
            // 设置封面
            Glide.with(itemView.context)
                .load(video.cover)
                .placeholder(R.drawable.ic_placeholder_r8)
                .error(R.drawable.ic_placeholder_r8)
                .into(ivVideoCover)
            
            // 设置标题
            tvVideoTitle.text = video.title
            
            // 设置副标题
            tvVideoSubtitle.text = video.subtitle
            
            // 设置分类
            tvVideoCategory.text = video.category
            
            // 设置进度
            tvProgress.text = "播放进度${video.progressValue}%"
            // The same value feeds the text and the bar. The ProgressBar clamps it to its range,
            // but the text shows it unchanged.
            progressBar.progress = video.progressValue
            
            // 设置商品图片
            when (video.tag) {
                "CHINESE_LANGUAGE" -> {
                    ivProductImage.visibility = View.VISIBLE
                    ivProductImage.setImageResource(R.mipmap.ic_chinese_language_tag)
                }
                "POPULAR_SCIENCE" -> {
                    ivProductImage.visibility = View.VISIBLE
                    ivProductImage.setImageResource(R.mipmap.ic_popular_science_tag)
                }
                else -> {
                    // Any other tag value hides the image. Every branch sets visibility, so a
                    // recycled row never keeps the previous row's tag image.
                    ivProductImage.visibility = View.GONE
                }
            }
        }
    }
}
