/*
 * Wraps Glide loads into ImageView targets, with a square placeholder by default and a horizontal
 * one for the fit-XY variants. Every call starts a request tied to the view through
 * Glide.with(imageView). The stable variant also stores the last url in a view tag under
 * R.id.image_loader_url, so a recycled row bound again to the same url skips the request.
 * loadFitXYHorizontal only forwards to loadFitXY with the horizontal placeholder.
 */
package com.dortavio.tdd.core.util

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.dortavio.tdd.core.ui.R

/**
 * 图片加载（Glide 封装）。
 *
 * placeholder / error 为 0 时不显示对应占位图。
 */
object ImageLoader {

    /** 原样加载。 */
    fun load(imageView: ImageView, url: String?) {
        Glide.with(imageView)
            .load(url)
            .placeholder(R.mipmap.ic_placeholder_square)
            .error(R.mipmap.ic_placeholder_square)
            .into(imageView)
    }

    /** 居中裁剪加载。 */
    fun loadCenterCrop(
        imageView: ImageView,
        url: String?,
        @DrawableRes placeholder: Int = R.mipmap.ic_placeholder_square,
        @DrawableRes error: Int = R.mipmap.ic_placeholder_square
    ) {
        Glide.with(imageView)
            .load(url)
            .centerCrop()
            .placeholder(placeholder)
            .error(error)
            .into(imageView)
    }

    /**
     * 居中裁剪加载（列表复用场景）：同一地址不重复请求，不做过渡动画，避免刷新时闪烁。
     */
    fun loadCenterCropStable(
        imageView: ImageView,
        url: String?,
        @DrawableRes placeholder: Int = R.mipmap.ic_placeholder_square,
        @DrawableRes error: Int = R.mipmap.ic_placeholder_square
    ) {
        // Skips only when the url is non-blank, equals the tagged url and the view still shows a
        // drawable; a blank url, a different url or a cleared view always reloads.
        if (!url.isNullOrBlank() && imageView.getTag(R.id.image_loader_url) == url && imageView.drawable != null) {
            return
        }
        // The tag is written before the load starts, so the next bind with the same url sees it
        // even while this request is still running.
        imageView.setTag(R.id.image_loader_url, url)
        Glide.with(imageView)
            .load(url)
            .centerCrop()
            .dontAnimate()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(placeholder)
            .error(error)
            .into(imageView)
    }

    /** 拉伸铺满加载（ImageView 的 scaleType 设为 FIT_XY）。 */
    fun loadFitXY(
        imageView: ImageView,
        url: String?,
        @DrawableRes placeholder: Int = R.mipmap.ic_placeholder_horizontal,
        @DrawableRes error: Int = R.mipmap.ic_placeholder_horizontal
    ) {
        // Sets the scale type here, so the load stretches the image even if the layout gave the
        // view another scale type.
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        Glide.with(imageView)
            .load(url)
            .placeholder(placeholder)
            .error(error)
            .into(imageView)
    }

    /** 横向图片拉伸铺满加载，使用横图占位。 */
    fun loadFitXYHorizontal(imageView: ImageView, url: String?) {
        loadFitXY(imageView, url, R.mipmap.ic_placeholder_horizontal, R.mipmap.ic_placeholder_horizontal)
    }

    /** 无占位图加载。 */
    fun loadWithoutPlaceholder(imageView: ImageView, url: String?) {
        Glide.with(imageView)
            .load(url)
            .into(imageView)
    }
}
