/*
 * Lists coin packages and lets the user pick exactly one. The choice is held as an index in
 * selectedPosition. A click moves that index and rebinds only the previously selected row and the
 * newly selected one. getSelectedPackage reads the current choice, and updateData resets it to the
 * first package. Margins alternate between even and odd positions.
 */
package com.dortavio.tdd.mall.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dortavio.tdd.mall.databinding.ItemTudouCoinRecordBinding
import com.dortavio.tdd.mall.presentation.state.TuDouCoinPackage

class TuDouCoinRecordAdapter :
    RecyclerView.Adapter<TuDouCoinRecordAdapter.RecordViewHolder>() {

    private val packages = mutableListOf<TuDouCoinPackage>()
    /**
     * The first package counts as selected before any click is made. With an empty list, getOrNull
     * makes getSelectedPackage return null.
     */
    private var selectedPosition = 0

    fun updateData(newPackages: List<TuDouCoinPackage>) {
        packages.clear()
        packages.addAll(newPackages)
        selectedPosition = 0
        notifyDataSetChanged()
    }

    fun getSelectedPackage(): TuDouCoinPackage? {
        return packages.getOrNull(selectedPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordViewHolder {
        val binding = ItemTudouCoinRecordBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return RecordViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {
        holder.bind(packages[position], position == selectedPosition)

        // The listener is recreated on every bind and captures this position. Tapping the row that
        // is already selected does nothing. For example, with row 0 selected, tapping row 3
        // rebinds rows 0 and 3.
        holder.itemView.setOnClickListener {
            val old = selectedPosition
            if (old == position) return@setOnClickListener
            selectedPosition = position
            notifyItemChanged(old)
            notifyItemChanged(selectedPosition)
        }

        // 设置间距
        val itemView = holder.itemView
        // The cast requires the parent to supply margin layout params; any other type throws
        // ClassCastException.
        val lp = itemView.layoutParams as ViewGroup.MarginLayoutParams
        val leftPx: Int
        val rightPx: Int
        // At a density of 2, even rows get a 28px left margin and a 14px right margin, while odd
        // rows get 16px on the left and 28px on the right.
        if (position % 2 == 0) {
            leftPx = itemView.dpToPx(14)
            rightPx = itemView.dpToPx(7)
        } else {
            leftPx = itemView.dpToPx(8)
            rightPx = itemView.dpToPx(14)
        }
        lp.leftMargin = leftPx
        lp.rightMargin = rightPx
        lp.topMargin = itemView.dpToPx(5)
        lp.bottomMargin = itemView.dpToPx(5)
        itemView.layoutParams = lp
    }

    override fun getItemCount(): Int = packages.size

    companion object {
        /**
         * Truncates rather than rounds: 7dp at a density of 1.5 is 10.5, which becomes 10px.
         */
        private fun View.dpToPx(dp: Int): Int =
            (dp * resources.displayMetrics.density).toInt()
    }

    class RecordViewHolder(
        private val binding: ItemTudouCoinRecordBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(record: TuDouCoinPackage, isSelected: Boolean) {
            binding.root.isSelected = isSelected
            binding.tvRecordTitle.text = record.title
            binding.tvRecordTime.text = record.price
        }
    }
}
