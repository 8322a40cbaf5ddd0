/*
 * Binds knowledge category cards, each with an image, learned and unlearned counts, a progress bar
 * and a nested list of knowledge points that can be expanded or collapsed. Expansion lives in the
 * adapter-wide expandedIds set, keyed by item id, not in the views, so it survives view recycling
 * and list submissions. Each bind reads the set, while taps on the arrow or the card flip it and
 * animate the arrow. onCurrentListChanged prunes ids that left the list, and expandItemAt opens a
 * card from outside. Tapping a locked child point launches a detail screen chosen by its page
 * type.
 */
package com.dortavio.tdd.growth.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.growth.data.model.CardState
import com.dortavio.tdd.growth.data.model.KnowledgeItem
import com.dortavio.tdd.growth.data.model.KnowledgePageType
import com.dortavio.tdd.growth.databinding.ItemKnowledgeScienceCardBinding
import com.dortavio.tdd.mall.ui.activity.CompareDetailActivity
import com.dortavio.tdd.mall.ui.activity.GoodDetailActivity

/**
 * Adapter for Knowledge Science page RecyclerView
 * Shows knowledge category cards with nested knowledge point items
 */
class KnowledgeScienceAdapter :
    ListAdapter<KnowledgeItem, KnowledgeScienceAdapter.ViewHolder>(DiffCallback()) {

    /**
     * Shared by every ViewHolder because ViewHolder is an inner class; it is the only record of
     * which cards are open, re-read on every bind.
     */
    private val expandedIds = mutableSetOf<String>()

    init {
        // Stable ids need getItemId to return the same value for the same item across list
        // updates.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        // Derived from the string id's hashCode, so an item keeps its Long id across submissions,
        // matching DiffCallback's identity rule.
        return getItem(position).id.hashCode().toLong()
    }

    override fun onCurrentListChanged(
        previousList: MutableList<KnowledgeItem>,
        currentList: MutableList<KnowledgeItem>
    ) {
        super.onCurrentListChanged(previousList, currentList)
        val validIds = currentList.map { it.id }.toSet()
        // Ids no longer in the list are dropped, so an item that reappears later starts collapsed.
        expandedIds.retainAll(validIds)
    }

    fun expandItemAt(position: Int) {
        // Positions such as -1 or itemCount are ignored.
        if (position !in 0 until itemCount) return
        val item = getItem(position)
        // add returns false when the id is already present, which avoids a redundant rebind; a
        // card with no points still renders collapsed.
        if (expandedIds.add(item.id)) {
            notifyItemChanged(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemKnowledgeScienceCardBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ViewHolder(private val binding: ItemKnowledgeScienceCardBinding) :
        RecyclerView.ViewHolder(binding.root) {

        // Locked knowledge points open the matching detail page
        private val childAdapter = KnowledgeScienceChildAdapter(emptyList()) { point ->
            if (point.state == CardState.LOCKED) {
                // Points in any state other than LOCKED do nothing here.
                when (point.pageType) {
                    KnowledgePageType.SCIENCE -> {
                        // The string id must parse as an Int to serve as the pack id; otherwise
                        // the tap is silently dropped.
                        val packId = point.id.toIntOrNull() ?: return@KnowledgeScienceChildAdapter
                        CompareDetailActivity.actionStart(
                            binding.root.context,
                            point.title,
                            packId
                        )
                    }

                    KnowledgePageType.CHINESE -> {
                        // itemId is preferred, falling back to the parsed id; if both are missing,
                        // nothing opens.
                        val productId = point.itemId ?: point.id.toIntOrNull() ?: return@KnowledgeScienceChildAdapter
                        GoodDetailActivity.actionStart(
                            binding.root.context,
                            productId,
                            productTitle = point.title
                        )
                    }

                    else -> Unit
                }
            }
        }

        init {
            // The child adapter is created once per holder and reused; bind only swaps its data.
            binding.rvKnowledgePoints.layoutManager = LinearLayoutManager(binding.root.context)
            binding.rvKnowledgePoints.adapter = childAdapter
        }

        fun bind(item: KnowledgeItem) {
            binding.tvTitle.text = item.title

            Glide.with(binding.ivKnowledgeImage.context)
                .load(item.imageUrl)
                .into(binding.ivKnowledgeImage)

            val total = item.learnedCount + item.unlearnedCount
            // Integer percent, truncated: 2 learned and 1 unlearned gives 200 / 3 = 66; a total of
            // zero gives 0 and avoids division by zero.
            val progress = if (total > 0) item.learnedCount * 100 / total else 0
            binding.tvProgress.text = "学习进度：${progress}%"
            binding.progressBar.progress = progress
            binding.tvLearnedCount.text = item.learnedCount.toString()
            binding.tvUnlearnedCount.text = item.unlearnedCount.toString()

            // Child data is replaced before the visibility decision, so a recycled holder never
            // shows the previous card's points.
            childAdapter.updateData(item.knowledgePoints)
            val canExpand = item.knowledgePoints.isNotEmpty()
            // An id in the set is ignored when the card has no points.
            val isExpanded = canExpand && expandedIds.contains(item.id)
            logState("bind", item.id, canExpand, isExpanded, item.knowledgePoints.size, false, expandedIds.contains(item.id))

            // 检查是否有子项，决定展开按钮可见性
            binding.ivExpandArrow.visibility = if (canExpand) View.VISIBLE else View.INVISIBLE
            // toggleItemExpansion later reads isEnabled as canExpand.
            binding.ivExpandArrow.isEnabled = canExpand

            // 设置初始展开状态
            updateExpandState(item.id, canExpand, isExpanded, false)

            // 清除之前的监听器
            binding.ivExpandArrow.setOnClickListener(null)
            // Old listeners are cleared so a recycled holder whose new card has no points does not
            // keep toggling the previous card.
            binding.root.setOnClickListener(null)

            // 展开/收缩按钮点击事件
            if (canExpand) {
                binding.ivExpandArrow.setOnClickListener {
                    logState("arrow_click", item.id, canExpand, expandedIds.contains(item.id), item.knowledgePoints.size, false)
                    // item.id is captured from this bind, so the toggle targets the card currently
                    // shown.
                    toggleItemExpansion(item.id)
                }

                // 卡片点击事件
                binding.root.setOnClickListener {
                    logState("card_click", item.id, canExpand, expandedIds.contains(item.id), item.knowledgePoints.size, false)
                    toggleItemExpansion(item.id)
                }
            }
        }

        private fun updateExpandState(
            itemId: String,
            canExpand: Boolean,
            isExpanded: Boolean,
            animate: Boolean
        ) {
            val targetRotation = if (isExpanded) 180f else 0f
            // -1 only when no adapter is attached; the value is used only for logging.
            val pointsSize = binding.rvKnowledgePoints.adapter?.itemCount ?: -1
            logState("update_state", itemId, canExpand, isExpanded, pointsSize, animate)
            // The point list shows or hides at once; only the arrow rotation is animated.
            binding.rvKnowledgePoints.visibility = if (isExpanded) View.VISIBLE else View.GONE

            if (animate) {
                binding.ivExpandArrow.clearAnimation()
                // Cancelling any in-flight rotation lets rapid taps retarget from the current
                // angle instead of running two animations together.
                binding.ivExpandArrow.animate().cancel()
                binding.ivExpandArrow.animate()
                    .rotation(targetRotation)
                    .setDuration(300)
                    .withEndAction {
                        val pointsSizeAfter = binding.rvKnowledgePoints.adapter?.itemCount ?: -1
                        logState("post_update_state", itemId, canExpand, isExpanded, pointsSizeAfter, true)
                    }
                    .start()
            } else {
                binding.ivExpandArrow.clearAnimation()
                binding.ivExpandArrow.animate().cancel()
                // Snapping without animation on bind resets the arrow angle a recycled view may
                // carry from another card.
                binding.ivExpandArrow.rotation = targetRotation
                val pointsSizeAfter = binding.rvKnowledgePoints.adapter?.itemCount ?: -1
                logState("post_update_state", itemId, canExpand, isExpanded, pointsSizeAfter, false)
            }
        }

        private fun toggleItemExpansion(itemId: String) {
            val isCurrentlyExpanded = expandedIds.contains(itemId)
            val willExpand = !isCurrentlyExpanded

            // Toggling changes only the set; the view is updated directly below rather than
            // through notifyItemChanged.
            if (isCurrentlyExpanded) {
                expandedIds.remove(itemId)
            } else {
                expandedIds.add(itemId)
            }
            logState("toggle", itemId, binding.ivExpandArrow.isEnabled, willExpand, binding.rvKnowledgePoints.adapter?.itemCount ?: -1, true)

            // The arrow's enabled flag stands in for canExpand because the item itself is not
            // passed here.
            updateExpandState(itemId, binding.ivExpandArrow.isEnabled, willExpand, true)
        }

        private fun logState(
            event: String,
            itemId: String?,
            canExpand: Boolean,
            isExpanded: Boolean,
            pointsSize: Int,
            animate: Boolean = false,
            expandedSetHit: Boolean? = null
        ) {
            // bindingAdapterPosition can be NO_POSITION (-1) when the holder is not bound, for
            // example during removal.
            val pos = bindingAdapterPosition
            val id = itemId ?: "unknown"
            val rvVisible = binding.rvKnowledgePoints.visibility == View.VISIBLE
            val arrow = binding.ivExpandArrow.rotation
            TddLogger.d(
                TAG,
                "[expand_debug] event=$event itemId=$id pos=$pos canExpand=$canExpand isExpanded=$isExpanded " +
                    "pointsSize=$pointsSize animate=$animate expandedSetHit=${expandedSetHit ?: "na"} rvVisible=$rvVisible arrowRotation=$arrow"
            )
        }
    }

    private class DiffCallback : DiffUtil.ItemCallback<KnowledgeItem>() {
        override fun areItemsTheSame(oldItem: KnowledgeItem, newItem: KnowledgeItem): Boolean {
            // Identity by id, consistent with getItemId and the expandedIds keys.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: KnowledgeItem, newItem: KnowledgeItem): Boolean {
            // Content equality uses KnowledgeItem's equals; a difference triggers a rebind, which
            // reapplies the expansion state from the set.
            return oldItem == newItem
        }
    }

    companion object {
        private const val TAG = "KnowledgeScienceAdapter"
    }
}
