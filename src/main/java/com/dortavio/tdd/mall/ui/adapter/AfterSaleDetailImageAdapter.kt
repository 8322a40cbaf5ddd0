/*
 * Shows a list of image URLs loaded with Glide and reports taps by index. submitList drops blank
 * strings before storing them, so the indexes passed to onImageClick count only non-blank entries
 * and can differ from positions in the caller's list.
 */
package com.dortavio.tdd.mall.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dortavio.tdd.mall.databinding.ItemAfterSaleDetailImageBinding

class AfterSaleDetailImageAdapter : RecyclerView.Adapter<AfterSaleDetailImageAdapter.ImageViewHolder>() {

    private val images = mutableListOf<String>()
    /**
     * This tap callback is read when a click happens, so it can be set or replaced after rows are
     * bound.
     */
    var onImageClick: ((Int) -> Unit)? = null

    class ImageViewHolder(val binding: ItemAfterSaleDetailImageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding = ItemAfterSaleDetailImageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ImageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        Glide.with(holder.binding.ivImage)
            .load(images[position])
            .centerCrop()
            .into(holder.binding.ivImage)
        
        holder.itemView.setOnClickListener {
            onImageClick?.invoke(position)
        }
    }

    override fun getItemCount() = images.size

    fun submitList(data: List<String>) {
        images.clear()
        images.addAll(data.filter { it.isNotBlank() })
        notifyDataSetChanged()
    }
}
