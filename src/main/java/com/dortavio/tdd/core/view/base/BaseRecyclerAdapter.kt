/*
 * Adapter base whose holder carries its ViewBinding; onBindViewHolder forwards the position and
 * that binding to onBaseBindViewHolder, so subclasses never handle the holder itself.
 */
package com.dortavio.tdd.core.view.base

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * 基于 ViewBinding 的 RecyclerView 适配器，子类在 [onBaseBindViewHolder] 中绑定数据。
 */
abstract class BaseRecyclerAdapter<VB : ViewBinding> : RecyclerView.Adapter<BaseRecyclerAdapter.BaseRecyclerHolder<VB>>() {

    class BaseRecyclerHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: BaseRecyclerHolder<VB>, position: Int) {
        onBaseBindViewHolder(position, holder.binding)
    }

    abstract fun onBaseBindViewHolder(position: Int, binding: VB)
}
