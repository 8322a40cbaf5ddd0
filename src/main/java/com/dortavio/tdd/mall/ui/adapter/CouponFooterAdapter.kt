/*
 * Supplies at most one footer row, and taps on either the row or its text call onViewInvalidClick.
 * Visibility is the only state: getItemCount reads it, while show and hide flip it and send a
 * matching insert or remove at position 0.
 */
package com.dortavio.tdd.mall.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dortavio.tdd.mall.databinding.ItemCouponFooterBinding

class CouponFooterAdapter(
    private val onViewInvalidClick: () -> Unit
) : RecyclerView.Adapter<CouponFooterAdapter.FooterViewHolder>() {

    /**
     * This starts as true, so the footer is present from the first layout until hide is called.
     */
    private var visible: Boolean = true

    class FooterViewHolder(
        private val binding: ItemCouponFooterBinding,
        onViewInvalidClick: () -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Listeners are set once per holder in init because the row has no per-position data
            // to bind.
            binding.root.setOnClickListener { onViewInvalidClick() }
            binding.tvViewInvalid.setOnClickListener { onViewInvalidClick() }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FooterViewHolder {
        val binding = ItemCouponFooterBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return FooterViewHolder(binding, onViewInvalidClick)
    }

    override fun onBindViewHolder(holder: FooterViewHolder, position: Int) = Unit

    override fun getItemCount(): Int = if (visible) 1 else 0

    fun show() {
        if (visible) return
        visible = true
        notifyItemInserted(0)
    }

    fun hide() {
        if (!visible) return
        visible = false
        notifyItemRemoved(0)
    }
}
