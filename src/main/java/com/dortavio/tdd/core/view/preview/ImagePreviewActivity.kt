/*
 * Shows a list of image URLs as swipeable full-screen pages on a black background, with an
 * "n/total" page counter. The companion helper packs the list and start index into Intent extras.
 * onCreate inflates the view binding before the base class setup, because getLayoutView reads it.
 * initView then reads the extras, gives the list to the pager adapter, jumps to the start page and
 * keeps the counter in step through a page-change callback. Each page loads its URL into a photo
 * view with Glide.
 */
package com.dortavio.tdd.core.view.preview

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.dortavio.tdd.core.ui.databinding.ActivityImagePreviewBinding
import com.dortavio.tdd.core.ui.databinding.ItemImagePreviewBinding
import com.dortavio.tdd.core.view.base.PortraitActivity

/**
 * 公共模块图片预览页面
 *
 * 通过 Intent extras 传入图片列表和初始索引即可使用。
 *
 * ## 用法
 *
 * ```kotlin
 * ImagePreviewActivity.actionStart(context, imageUrlList, index)
 * ```
 */
class ImagePreviewActivity : PortraitActivity() {

    companion object {
        private const val EXTRA_IMAGES = "extra_images"
        private const val EXTRA_INDEX = "extra_index"

        /**
         * 启动预览页面
         *
         * @param context 上下文
         * @param images 图片 URL 列表
         * @param index 初始显示位置
         */
        fun actionStart(
            context: Context,
            images: List<String>,
            index: Int = 0
        ) {
            val intent = Intent(context, ImagePreviewActivity::class.java).apply {
                // The list is copied into an ArrayList because putStringArrayListExtra only
                // accepts that type.
                putStringArrayListExtra(EXTRA_IMAGES, ArrayList(images))
                putExtra(EXTRA_INDEX, index)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Reading this before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityImagePreviewBinding

    private var images: List<String> = emptyList()
    private var initialIndex: Int = 0

    override fun getLayoutView(): View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        // 必须在 super.onCreate 之前初始化 binding
        binding = ActivityImagePreviewBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        // 从 Intent 获取参数
        images = intent.getStringArrayListExtra(EXTRA_IMAGES) ?: emptyList()
        initialIndex = intent.getIntExtra(EXTRA_INDEX, 0)

        // ViewPager2 适配器
        binding.viewPager.adapter = ImagePagerAdapter(images)
        // Passing false jumps straight to the page with no scroll animation.
        binding.viewPager.setCurrentItem(initialIndex, false)

        // 指示器初始状态
        updateIndicator(initialIndex)

        // 监听页面切换
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateIndicator(position)
            }
        })
    }

    /** 更新页码指示器 */
    private fun updateIndicator(position: Int) {
        val total = images.size
        // The counter is shown only when there are two or more images.
        if (total > 1) {
            binding.tvIndicator.visibility = View.VISIBLE
            // Positions are zero-based, so position 0 of 3 images reads "1/3".
            binding.tvIndicator.text = "${position + 1}/$total"
        } else {
            binding.tvIndicator.visibility = View.GONE
        }
    }

    override fun getBackgroundColor(): Int {
        // 预览页面使用黑色背景
        return Color.BLACK
    }

    /**
     * ViewPager2 适配器
     */
    inner class ImagePagerAdapter(private val urls: List<String>) :
        RecyclerView.Adapter<ImagePagerAdapter.ImageViewHolder>() {

        inner class ImageViewHolder(val binding: ItemImagePreviewBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
            /**
             * The inflater comes from the outer activity; false leaves attaching the view to the
             * RecyclerView.
             */
            return ImageViewHolder(
                ItemImagePreviewBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
            // Glide is scoped to the photo view, and loading into a recycled holder replaces that
            // view's earlier request.
            Glide.with(holder.binding.photoView)
                .load(urls[position])
                .into(holder.binding.photoView)
        }

        override fun getItemCount(): Int = urls.size
    }
}
