/*
 * Drives an image-picking grid where each Uri becomes a thumbnail row with a delete control. While
 * fewer than maxCount images exist, one extra trailing row acts as an add button. Taps leave as
 * image indexes through three optional callbacks. The adapter never changes the list itself, so
 * the caller must refresh it after editing.
 */
package com.dortavio.tdd.profile.ui.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dortavio.tdd.profile.R

class ImagePickerAdapter(
    private val images: List<Uri>,
    private val maxCount: Int
) : RecyclerView.Adapter<ImagePickerAdapter.ViewHolder>() {

    var onAddClickListener: (() -> Unit)? = null
    var onDeleteClickListener: ((Int) -> Unit)? = null
    var onImageClickListener: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_image_picker, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Any position past the last image is the add slot, since getItemCount adds at most one
        // extra row.
        if (position < images.size) {
            val imageUri = images[position]
            // 显示图片
            holder.ivAddIcon.visibility = View.GONE
            holder.ivDelete.visibility = View.VISIBLE
            holder.ivImage.visibility = View.VISIBLE
            
            Glide.with(holder.itemView.context)
                .load(imageUri)
                .centerCrop()
                .into(holder.ivImage)
            
            // Delete and image callbacks receive the position captured at this bind, which equals
            // the index into images.
            holder.ivDelete.setOnClickListener {
                onDeleteClickListener?.invoke(position)
            }
            
            holder.itemView.setOnClickListener {
                onImageClickListener?.invoke(position)
            }
        } else {
            // 显示添加按钮
            holder.ivAddIcon.visibility = View.VISIBLE
            holder.ivDelete.visibility = View.GONE
            holder.ivImage.visibility = View.GONE
            
            // Replaces any image-click listener left on this recycled holder from an earlier
            // thumbnail bind.
            holder.itemView.setOnClickListener {
                onAddClickListener?.invoke()
            }
        }
    }

    override fun getItemCount(): Int {
        // With maxCount 9 and 3 images this gives 4 rows, the last being the add slot. With 9
        // images it gives 9 and the add slot disappears.
        return if (images.size < maxCount) images.size + 1 else images.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivImage: ImageView = itemView.findViewById(R.id.ivImage)
        val ivAddIcon: View = itemView.findViewById(R.id.ivAddIcon)
        val ivDelete: ImageView = itemView.findViewById(R.id.ivDelete)
    }
}
