/*
 * Supplies an optional single status row that shows either an empty message or an error message
 * with a retry action. UiState is the only state: Hidden means zero rows, while Empty or Error
 * means one row. hide, showEmpty and showError all go through updateState, which compares old and
 * new visibility to choose the change notification. onBindViewHolder then hands the current state
 * to StateViewHolder.bind.
 */
package com.dortavio.tdd.mall.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dortavio.tdd.mall.R
import com.dortavio.tdd.mall.databinding.ItemCouponInlineStateBinding

class CouponInlineStateAdapter(
    private val onRetryClick: () -> Unit
) : RecyclerView.Adapter<CouponInlineStateAdapter.StateViewHolder>() {

    sealed interface UiState {
        data object Hidden : UiState
        data class Empty(val message: String) : UiState
        data class Error(val message: String) : UiState
    }

    private var uiState: UiState = UiState.Hidden

    class StateViewHolder(
        private val binding: ItemCouponInlineStateBinding,
        onRetryClick: () -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Retry is wired once per holder, and it is hidden for Empty, so taps only reach it in
            // the Error state.
            binding.tvRetry.setOnClickListener { onRetryClick() }
        }

        fun bind(state: UiState) {
            when (state) {
                UiState.Hidden -> Unit
                is UiState.Empty -> {
                    binding.tvMessage.text = state.message
                    // Retry visibility is set in both visible branches, because a holder reused
                    // from Error would otherwise keep the button shown.
                    binding.tvRetry.visibility = View.GONE
                }

                is UiState.Error -> {
                    binding.tvMessage.text = state.message
                    binding.tvRetry.visibility = View.VISIBLE
                    binding.tvRetry.text = binding.root.context.getString(R.string.order_retry)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StateViewHolder {
        val binding = ItemCouponInlineStateBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return StateViewHolder(binding, onRetryClick)
    }

    override fun onBindViewHolder(holder: StateViewHolder, position: Int) {
        val state = uiState
        // The count is 0 when Hidden, so this guard only skips a bind that should not occur.
        if (state is UiState.Hidden) return
        holder.bind(state)
    }

    override fun getItemCount(): Int = if (uiState is UiState.Hidden) 0 else 1

    fun hide() {
        updateState(UiState.Hidden)
    }

    fun showEmpty(message: String) {
        updateState(UiState.Empty(message))
    }

    fun showError(message: String) {
        updateState(UiState.Error(message))
    }

    private fun updateState(newState: UiState) {
        val oldVisible = uiState !is UiState.Hidden
        val newVisible = newState !is UiState.Hidden
        uiState = newState
        // For example, Empty to Error is visible to visible, so row 0 is marked changed. Hidden to
        // Hidden matches no branch and sends nothing.
        when {
            oldVisible && newVisible -> notifyItemChanged(0)
            oldVisible && !newVisible -> notifyItemRemoved(0)
            !oldVisible && newVisible -> notifyItemInserted(0)
        }
    }
}
