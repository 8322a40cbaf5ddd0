/*
 * Shows the picked image URIs followed by a trailing add tile, which appears only while fewer than
 * maxCount images are chosen. Binding picks the tile kind by comparing position with images.size.
 * Clicks go out through three nullable callbacks. The adapter never changes the list itself, so
 * the host must update it and notify the adapter after an add or a delete.
 */
package com.dortavio.tdd.mall.ui.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dortavio.tdd.mall.R

/**
 * 图片选择器适配器
 * 支持添加按钮 + 已选图片列表
 */
class MallImagePickerAdapter(
    private val images: List<Uri>,
    private val maxCount: Int
) : RecyclerView.Adapter<MallImagePickerAdapter.ViewHolder>() {

    /**
     * A null callback makes the matching click do nothing. Delete and image callbacks receive an
     * adapter position, which equals the index into images because the add tile always sits last.
     */
    var onAddClickListener: (() -> Unit)? = null
    var onDeleteClickListener: ((Int) -> Unit)? = null
    var onImageClickListener: ((Int) -> Unit)? = null

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivImage: ImageView = itemView.findViewById(R.id.ivImage)
        val ivAddIcon: View = itemView.findViewById(R.id.ivAddIcon)
        val ivDelete: ImageView = itemView.findViewById(R.id.ivDelete)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_image_picker_mall, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (position < images.size) {
            // 已选择的图片
            val uri = images[position]

            // 隐藏添加图标，显示图片和删除按钮
            holder.ivAddIcon.visibility = View.GONE
            // Visibility is set in both branches because a recycled holder can move between image
            // tiles and the add tile.
            holder.ivDelete.visibility = View.VISIBLE
            holder.ivImage.visibility = View.VISIBLE

            Glide.with(holder.itemView.context)
                .load(uri)
                .centerCrop()
                .into(holder.ivImage)

            // The position is read at click time rather than captured at bind, so it stays right
            // after earlier images are removed; it is NO_POSITION if the holder is no longer
            // bound.
            holder.ivDelete.setOnClickListener {
                onDeleteClickListener?.invoke(holder.bindingAdapterPosition)
            }

            holder.itemView.setOnClickListener {
                onImageClickListener?.invoke(holder.bindingAdapterPosition)
            }
        } else {
            // 添加按钮
            holder.ivAddIcon.visibility = View.VISIBLE
            holder.ivDelete.visibility = View.GONE
            holder.ivImage.visibility = View.GONE

            holder.itemView.setOnClickListener {
                onAddClickListener?.invoke()
            }
        }
    }

    override fun getItemCount(): Int {
        // With maxCount 9, three images give four items (index 3 is the add tile); nine images
        // give nine items and no add tile.
        return if (images.size < maxCount) images.size + 1 else images.size
    }
}
