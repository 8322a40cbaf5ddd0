/*
 * Shows study records grouped by date. Each row shows the date and an episode count, and contains
 * a nested vertical list of that day's videos. setData replaces the whole list and redraws
 * everything. The adapter tells each row whether it is the last one, so that row's dashed line can
 * be drawn with a fade.
 */
package com.dortavio.tdd.growth.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortavio.tdd.core.view.custom.DashView
import com.dortavio.tdd.growth.R
import com.dortavio.tdd.growth.ui.activity.StudyRecordItem

class StudyRecordAdapter : RecyclerView.Adapter<StudyRecordAdapter.ViewHolder>() {

    private val records = mutableListOf<StudyRecordItem>()

    fun setData(newRecords: List<StudyRecordItem>) {
        records.clear()
        records.addAll(newRecords)
        // The list is copied, so later changes to the caller's list have no effect until setData
        // is called again. All rows are redrawn with no diffing.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_study_record_group, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val record = records[position]
        // Only the final record gets true, so only the last group's dash line fades.
        holder.bind(record, position == records.size - 1)
    }

    override fun getItemCount(): Int = records.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvDate: TextView = itemView.findViewById(R.id.tvDate)
        private val tvEpisodeCount: TextView = itemView.findViewById(R.id.tvEpisodeCount)
        private val rvVideos: RecyclerView = itemView.findViewById(R.id.rvVideos)
        private val dashView: DashView = itemView.findViewById(R.id.dashView)
        /**
         * Each outer holder creates its nested adapter and layout manager once, then feeds it the
         * videos of whichever record it is bound to.
         */
        private val videoAdapter = StudyRecordVideoAdapter()

        init {
            rvVideos.layoutManager = LinearLayoutManager(itemView.context)
            rvVideos.adapter = videoAdapter
        }

        fun bind(record: StudyRecordItem, isLast: Boolean) {
            tvDate.text = record.date
            tvEpisodeCount.text = "学习${record.episodeCount}集"
            videoAdapter.setData(record.videos)
            dashView.setGradientFade(isLast)
        }
    }
}
