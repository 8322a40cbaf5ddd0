/*
 * Shows season entries as content cards, each with a cover image, title and subtitle, and passes
 * taps to the optional onItemClick callback. updateData replaces the whole list and refreshes
 * every row. Each card gets the same 60dp end margin and a hidden tag.
 */
package com.dortavio.tdd.kids.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dortavio.tdd.core.util.ImageLoader
import com.dortavio.tdd.kids.databinding.ItemContentCardBinding
import com.dortavio.tdd.model.kids.KidsContentMaterial

class QingcaiDetectiveSeasonAdapter(
    private val onItemClick: ((KidsContentMaterial) -> Unit)? = null
) : RecyclerView.Adapter<QingcaiDetectiveSeasonAdapter.SeasonViewHolder>() {

    private val seasonList = mutableListOf<KidsContentMaterial>()
    
    /**
     * 更新数据并刷新列表
     */
    fun updateData(newList: List<KidsContentMaterial>) {
        // The adapter keeps its own list, so later changes to newList's structure do not alter
        // what is shown.
        seasonList.clear()
        seasonList.addAll(newList)
        notifyDataSetChanged()
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeasonViewHolder {
        val binding = ItemContentCardBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SeasonViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SeasonViewHolder, position: Int) {
        // The last-item flag is true only for the final index, e.g. position 4 of 5 items.
        holder.bind(seasonList[position], position == seasonList.size - 1, onItemClick)
    }

    override fun getItemCount() = seasonList.size

    class SeasonViewHolder(private val binding: ItemContentCardBinding) :
        RecyclerView.ViewHolder(binding.root) {
        
        fun bind(season: KidsContentMaterial, isLastItem: Boolean, onItemClick: ((KidsContentMaterial) -> Unit)?) {
            binding.apply {
                // 设置点击监听器
                root.setOnClickListener {
                    // Ignores taps while the holder has no adapter position, such as during a
                    // removal animation.
                    if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    onItemClick?.invoke(season)
                }
                
                // 为卡片设置右边距
                val context = binding.root.context
                // Converts 60dp to pixels: density 2.0 gives 120, and 2.75 gives 165 after toInt
                // truncation.
                val rightMargin = (60 * context.resources.displayMetrics.density).toInt()
                // The cast requires cardView's parent to supply margin-capable layout params.
                // Assigning them back is what applies the new margin.
                val layoutParams = cardView.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.marginEnd = rightMargin
                cardView.layoutParams = layoutParams
                // 使用统一的ImageLoader设置缩略图
                ImageLoader.loadFitXY(ivThumbnail, season.cover)
                
                // 设置标题和副标题
                tvTitle.text = season.name ?: ""
                // A null name shows an empty title, and a null subtitle falls back to a fixed
                // default.
                tvSubTitle.text = season.subTitle ?: "青菜侦探社"
                
                // 隐藏标签
                tvTag.visibility = View.GONE
            }
        }
    }
}
