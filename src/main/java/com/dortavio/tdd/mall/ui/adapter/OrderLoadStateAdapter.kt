/*
 * Footer that shows the paging load state of the order list. The Paging LoadStateAdapter hands
 * each LoadState to the holder's bind, which shows a progress bar while loading, or an error
 * message and a retry button on error. The retry lambda given at construction runs when that
 * button is tapped.
 */
package com.dortavio.tdd.mall.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView

import com.dortavio.tdd.mall.databinding.ItemOrderLoadStateFooterBinding

/**
 * 订单列表加载状态 Footer Adapter
 */
class OrderLoadStateAdapter(
    private val retry: () -> Unit
) : LoadStateAdapter<OrderLoadStateAdapter.LoadStateViewHolder>() {

    override fun onBindViewHolder(holder: LoadStateViewHolder, loadState: LoadState) {
        holder.bind(loadState)
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoadStateViewHolder {
        val binding = ItemOrderLoadStateFooterBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return LoadStateViewHolder(binding, retry)
    }

    class LoadStateViewHolder(
        private val binding: ItemOrderLoadStateFooterBinding,
        retry: () -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The listener is set once per holder, not in bind, so rebinding never stacks
            // listeners.
            binding.btnRetry.setOnClickListener { retry() }
        }

        fun bind(loadState: LoadState) {
            // Loading and Error exclude each other, so the spinner and the error views never show
            // together.
            binding.progressBar.isVisible = loadState is LoadState.Loading
            binding.tvError.isVisible = loadState is LoadState.Error
            binding.btnRetry.isVisible = loadState is LoadState.Error

            // Falls back to an empty string when the state is not Error or the throwable has no
            // message, which clears text left from an earlier bind.
            binding.tvError.text = (loadState as? LoadState.Error)?.error?.message ?: ""

            // 非加载中/出错状态时隐藏
            binding.root.isVisible = loadState !is LoadState.NotLoading
        }
    }
}
