/*
 * Shows each CarouselItem in the home carousel as a rounded image. onCreateHolder inflates the
 * layout as the item view, and onBindView fills that image and sets its click. A click first
 * checks for a network in mContext. Only when one is available is the item passed to
 * onBannerClick, which does nothing by default.
 */
package com.dortavio.tdd.app.ui.adapter.home

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.dortavio.tdd.app.R
import com.dortavio.tdd.core.util.ImageLoader
import com.dortavio.tdd.core.util.checkNetworkAvailable
import com.dortavio.tdd.core.util.showToast
import com.dortavio.tdd.model.home.CarouselItem
import com.youth.banner.adapter.BannerAdapter

/**
 * 轮播图适配器
 *
 * 使用 ShapeableImageView 作为条目视图
 */
open class BannerImageAdapter(
    private val mContext: Context,
    mData: MutableList<CarouselItem>,
    private val onBannerClick: (CarouselItem) -> Unit = {}
) : BannerAdapter<CarouselItem, BannerImageAdapter.BannerViewHolder>(mData) {

    override fun onBindView(holder: BannerViewHolder?, data: CarouselItem?, position: Int, size: Int) {
        holder?.imageView?.let { imageView ->
            val image = data?.image
            // A null item, a null image, or an empty or whitespace-only image string all get the
            // horizontal placeholder resource instead of a load.
            if (!image.isNullOrBlank()) {
                ImageLoader.loadWithoutPlaceholder(imageView, image)
            } else {
                imageView.setImageResource(R.mipmap.ic_placeholder_horizontal)
            }
            imageView.setOnClickListener {
                // With no network, the tap only shows the disconnected toast and the callback is
                // skipped.
                if (!mContext.checkNetworkAvailable()) {
                    mContext.showToast(mContext.getString(R.string.network_disconnected))
                    return@setOnClickListener
                }
                data?.let { onBannerClick(it) }
            }
        }
    }

    /**
     * 直接使用布局中的 ShapeableImageView 作为条目视图
     */
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        // The cast requires the layout's root view to be a ShapeableImageView. Any other root type
        // throws ClassCastException here.
        val imageView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_home_banner_image, parent, false) as ShapeableImageView
        return BannerViewHolder(imageView)
    }

    class BannerViewHolder(view: ShapeableImageView) : RecyclerView.ViewHolder(view) {
        var imageView: ShapeableImageView = view
    }
}
