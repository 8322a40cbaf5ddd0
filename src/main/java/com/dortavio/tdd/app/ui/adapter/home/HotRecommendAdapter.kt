/*
 * Binds hot-recommendation rows from the list given at construction. Each bind loads a
 * center-cropped image with the square placeholder and sets the title, subtitle and price. It
 * shows a struck-through original price only when that price is positive, and sets a click that
 * passes the item to onItemClick if one was given.
 */
package com.dortavio.tdd.app.ui.adapter.home

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import com.dortavio.tdd.app.R
import com.dortavio.tdd.app.data.model.home.HotRecommendItem
import com.dortavio.tdd.app.databinding.ItemHotRecommendBinding
import com.dortavio.tdd.core.util.ImageLoader
import com.dortavio.tdd.core.view.base.BaseRecyclerAdapter

/**
 * 热销推荐适配器
 */
class HotRecommendAdapter(
    private val context: Context,
    private val dataList: ArrayList<HotRecommendItem>,
    private val onItemClick: ((HotRecommendItem) -> Unit)? = null
) : BaseRecyclerAdapter<ItemHotRecommendBinding>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerHolder<ItemHotRecommendBinding> {
        val binding = ItemHotRecommendBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BaseRecyclerHolder(binding)
    }

    override fun onBaseBindViewHolder(position: Int, binding: ItemHotRecommendBinding) {
        val item = dataList[position]
        // 图片
        ImageLoader.loadCenterCropStable(
            binding.ivRecommendImage,
            item.imageUrl,
            R.mipmap.ic_placeholder_square,
            R.mipmap.ic_placeholder_square
        )

        // 课程名
        binding.tvRecommendTitle.text = item.title

        // 副标题
        binding.tvRecommendSubtitle.text = item.subtitle

        // 价格
        binding.tvRecommendPrice.text = item.price.toString()

        // 原价（显示删除线）
        if (item.originalPrice > 0) {
            // Only an originalPrice above zero is shown. Zero or a negative value takes the
            // empty-text branch.
            binding.tvRecommendOriginalPrice.text = context.getString(R.string.original_price_format, item.originalPrice)
            // OR-ing the flag adds the strike-through while keeping the view's other paint flags.
            binding.tvRecommendOriginalPrice.paintFlags = binding.tvRecommendOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            // The text is cleared because recycled rows would otherwise keep an earlier item's
            // original price.
            binding.tvRecommendOriginalPrice.text = ""
        }

        // 点击事件
        binding.root.setOnClickListener {
            // The lambda captures this bind's item, so a recycled row always reports its current
            // data.
            onItemClick?.invoke(item)
        }
    }

    override fun getItemCount(): Int = dataList.size
}
