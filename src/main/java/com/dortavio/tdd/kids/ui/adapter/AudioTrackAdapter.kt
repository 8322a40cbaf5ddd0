/*
 * Shows audio tracks in a RecyclerView, with numbered rows, the current track highlighted and its
 * wave icon pulsing while playback runs. Played tracks get a separate title colour, and tracks
 * with a LOCKED badge show a lock. The adapter holds four pieces of state: the list, the set of
 * played ids, the current id and a single playing flag. setAudioList and setPlayedIds refresh
 * every row, while markPlayed, setCurrentPlaying and setPlayingState refresh only the rows they
 * affect. bind reads this shared state, and a tap passes the row's item to onItemClick.
 */
package com.dortavio.tdd.kids.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dortavio.tdd.kids.R
import com.dortavio.tdd.model.kids.KidsContentVideo

/**
 * 音轨列表适配器
 */
class AudioTrackAdapter(
    private val context: Context,
    private val onItemClick: (KidsContentVideo) -> Unit
) : RecyclerView.Adapter<AudioTrackAdapter.AudioTrackViewHolder>() {

    private val audioList = mutableListOf<KidsContentVideo>()
    /**
     * Ids of tracks already played; only rows that are not current read this set.
     */
    private val playedAudioIds = mutableSetOf<Int>()
    /**
     * Id of the highlighted track; bind compares it against each item's id.
     */
    private var currentPlayingId: Int? = null
    /**
     * One flag for the whole list, but it only affects the current row's animation.
     */
    private var isPlaying: Boolean = false

    fun setAudioList(list: List<KidsContentVideo>) {
        audioList.clear()
        audioList.addAll(list)
        notifyDataSetChanged()
    }

    fun setPlayedIds(playedIds: Set<Int>) {
        playedAudioIds.clear()
        playedAudioIds.addAll(playedIds)
        notifyDataSetChanged()
    }

    fun markPlayed(audioId: Int?) {
        // add returns false for an id already in the set, so a repeat call skips the refresh; a
        // null id is ignored.
        if (audioId != null && playedAudioIds.add(audioId)) {
            val position = audioList.indexOfFirst { it.id == audioId }
            if (position != -1) notifyItemChanged(position)
        }
    }

    /**
     * Both positions are looked up before the id changes, so the old row loses its highlight and
     * the new one gains it; ids not in the list are skipped.
     */
    fun setCurrentPlaying(audioId: Int?) {
        val oldId = currentPlayingId
        val oldPosition = audioList.indexOfFirst { it.id == oldId }
        val newPosition = audioList.indexOfFirst { it.id == audioId }
        
        currentPlayingId = audioId
        
        if (oldPosition != -1) notifyItemChanged(oldPosition)
        if (newPosition != -1) notifyItemChanged(newPosition)
    }

    /**
     * Only the current row uses the playing flag, so only that row is refreshed.
     */
    fun setPlayingState(playing: Boolean) {
        isPlaying = playing
        val position = audioList.indexOfFirst { it.id == currentPlayingId }
        if (position != -1) {
            notifyItemChanged(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AudioTrackViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_kids_audio_track, parent, false)
        return AudioTrackViewHolder(view)
    }

    override fun onBindViewHolder(holder: AudioTrackViewHolder, position: Int) {
        val audio = audioList[position]
        val isCurrent = audio.id == currentPlayingId
        holder.bind(audio, isCurrent, isPlaying)
    }

    override fun getItemCount(): Int = audioList.size

    inner class AudioTrackViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvNum: TextView = itemView.findViewById(R.id.tvNum)
        private val flAudioWave: FrameLayout = itemView.findViewById(R.id.flAudioWave)
        private val ivAudioPlaying: ImageView = itemView.findViewById(R.id.ivAudioPlaying)
        private val tvAudioName: TextView = itemView.findViewById(R.id.tvAudioName)
        private val ivLock: ImageView = itemView.findViewById(R.id.ivLock)

        fun bind(audio: KidsContentVideo, isCurrentPlaying: Boolean, isPlaying: Boolean) {
            // Display position index
            tvNum.text = (adapterPosition + 1).toString()
            // A track with no name falls back to "unknown title".
            tvAudioName.text = audio.name ?: "未知标题"
            
            // Visual states
            if (isCurrentPlaying) {
                val highlightColor = context.getColor(com.dortavio.tdd.core.ui.R.color.color_FDBA00)
                tvNum.setTextColor(highlightColor)
                tvAudioName.setTextColor(highlightColor)
                flAudioWave.visibility = View.VISIBLE
                
                if (isPlaying) {
                    // The pulse starts only if no animation is attached, so rebinding a playing
                    // row doesn't restart it.
                    if (ivAudioPlaying.animation == null) {
                        val pulseAnim = AnimationUtils.loadAnimation(context, R.anim.kids_audio_wave_breath)
                        ivAudioPlaying.startAnimation(pulseAnim)
                    }
                } else {
                    // A paused current row keeps its highlight and wave, but the pulse stops.
                    ivAudioPlaying.clearAnimation()
                }
            } else {
                // Non-current rows use a grey number; their title colour depends on whether the
                // track was played.
                tvNum.setTextColor(context.getColor(com.dortavio.tdd.core.ui.R.color.color_999))
                
                // 已播放过的音频标题使用单独的颜色
                val colorRes = if (audio.id != null && playedAudioIds.contains(audio.id)) {
                    com.dortavio.tdd.core.ui.R.color.plain
                } else {
                    com.dortavio.tdd.core.ui.R.color.color_222
                }
                tvAudioName.setTextColor(context.getColor(colorRes))
                
                flAudioWave.visibility = View.GONE
                // Recycled holders may still carry the pulse from a row that was current before.
                ivAudioPlaying.clearAnimation()
            }

            // Lock icon if badge is LOCKED
            ivLock.visibility = if (audio.badge.equals("LOCKED", ignoreCase = true)) View.VISIBLE else View.GONE

            // The listener is set again on every bind, so it captures this row's item.
            itemView.setOnClickListener { onItemClick(audio) }
        }
    }
}
