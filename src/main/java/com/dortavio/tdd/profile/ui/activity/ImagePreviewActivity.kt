/*
 * Shows a list of image URLs one per page in a swipeable pager on a black background, starting at
 * a given index. actionStart packs the list and the index into extras. initView copies them into
 * images and initialIndex, attaches ImagePagerAdapter, jumps to the start page and keeps a
 * position counter in step through a page-change callback. The adapter loads each URL with Glide
 * when its page is bound.
 */
package com.dortavio.tdd.profile.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.dortavio.tdd.core.view.base.PortraitActivity
import com.dortavio.tdd.profile.databinding.ActivityImagePreviewBinding
import com.dortavio.tdd.profile.databinding.ItemImagePreviewBinding

class ImagePreviewActivity : PortraitActivity() {

    companion object {
        private const val EXTRA_IMAGES = "extra_images"
        private const val EXTRA_INDEX = "extra_index"

        /**
         * The list is copied into an ArrayList because the extra needs one. index defaults to 0,
         * the first image.
         */
        fun actionStart(context: Context, images: List<String>, index: Int = 0) {
            val intent = Intent(context, ImagePreviewActivity::class.java).apply {
                putStringArrayListExtra(EXTRA_IMAGES, ArrayList(images))
                putExtra(EXTRA_INDEX, index)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityImagePreviewBinding
    private var images: List<String> = emptyList()
    private var initialIndex: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // binding must be set before super.onCreate because getLayoutView reads it.
        binding = ActivityImagePreviewBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutView(): View = binding.root

    /**
     * 0xFF000000 is a Long literal because it exceeds the Int range. toInt keeps the ARGB bits,
     * which gives opaque black.
     */
    override fun getBackgroundColor(): Int = 0xFF000000.toInt()

    override fun initView() {
        // Stored in the field because updateIndicator reads images.size on every page change.
        images = intent.getStringArrayListExtra(EXTRA_IMAGES) ?: emptyList()
        initialIndex = intent.getIntExtra(EXTRA_INDEX, 0)

        binding.viewPager.adapter = ImagePagerAdapter(images)
        // false jumps to the page without animation. The counter is set directly on the next line
        // because the callback is registered only afterwards.
        binding.viewPager.setCurrentItem(initialIndex, false)
        updateIndicator(initialIndex)

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateIndicator(position)
            }
        })
    }

    /**
     * The counter is 1-based: position 0 of 3 images reads "1/3". It is hidden for zero or one
     * image.
     */
    private fun updateIndicator(position: Int) {
        if (images.size > 1) {
            binding.tvIndicator.visibility = View.VISIBLE
            binding.tvIndicator.text = "${position + 1}/${images.size}"
        } else {
            binding.tvIndicator.visibility = View.GONE
        }
    }

    /**
     * inner gives the adapter access to the activity's layoutInflater in onCreateViewHolder.
     */
    inner class ImagePagerAdapter(private val urls: List<String>) :
        RecyclerView.Adapter<ImagePagerAdapter.ImageViewHolder>() {

        inner class ImageViewHolder(val binding: ItemImagePreviewBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
            val binding = ItemImagePreviewBinding.inflate(layoutInflater, parent, false)
            return ImageViewHolder(binding)
        }

        /**
         * Loading into a recycled holder's view replaces any earlier Glide request on that view,
         * so a page never shows the previous URL's image.
         */
        override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
            Glide.with(holder.binding.photoView)
                .load(urls[position])
                .into(holder.binding.photoView)
        }

        override fun getItemCount(): Int = urls.size
    }
}
