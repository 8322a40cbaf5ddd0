/*
 * Binds ranked favorite-course rows. Each row reads its FavoriteTopItem by position from the list
 * given at construction, which the adapter holds by reference. onCreateViewHolder inflates
 * ItemFavoriteTopBinding. onBaseBindViewHolder fills the rank, image, texts and corner tag, and
 * sets the row click. getItemCount reports the list size, so every bound position indexes a valid
 * entry.
 */
package com.dortavio.tdd.app.ui.adapter.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dortavio.tdd.app.R
import com.dortavio.tdd.app.data.model.home.FavoriteTopItem
import com.dortavio.tdd.app.databinding.ItemFavoriteTopBinding
import com.dortavio.tdd.core.util.ImageLoader
import com.dortavio.tdd.core.view.base.BaseRecyclerAdapter

/**
 * 收藏热销课程适配器
 */
class FavoriteTop3Adapter(
    private val context: Context,
    private val dataList: ArrayList<FavoriteTopItem>,
    private val onItemClick: ((FavoriteTopItem) -> Unit)? = null
) : BaseRecyclerAdapter<ItemFavoriteTopBinding>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerHolder<ItemFavoriteTopBinding> {
        val binding = ItemFavoriteTopBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BaseRecyclerHolder(binding)
    }

    override fun onBaseBindViewHolder(position: Int, binding: ItemFavoriteTopBinding) {
        // The rank shown below is position plus one, so position 0 displays "1" and position 2
        // displays "3".
        val item = dataList[position]

        // 排名（从 1 开始）
        binding.tvRank.text = (position + 1).toString()

        // 课程图片
        ImageLoader.loadCenterCropStable(
            binding.ivCourseImage,
            item.imageUrl,
            R.mipmap.ic_placeholder_horizontal,
            R.mipmap.ic_placeholder_horizontal
        )

        // 课程标题
        binding.tvCourseTitle.text = item.title

        // 课程年级
        binding.tvCourseGrade.text = item.grade

        // 浏览量
        binding.tvCourseViews.text = context.getString(R.string.view_count_format, item.viewCount)

        // 课程分类
        binding.tvCourseCategory.text = item.category

        // 角标（根据 tag 设置不同角标图片）
        when (item.tag) {
            "CHINESE_LANGUAGE" -> {
                // Rows are recycled, so every tag branch sets visibility explicitly. For example,
                // a row that showed a tag must hide it when it is rebound to an untagged item.
                // Tags other than the two listed, including null, fall to the hidden case.
                binding.ivProductImage.visibility = View.VISIBLE
                binding.ivProductImage.setImageResource(R.mipmap.ic_chinese_language_tag)
            }
            "POPULAR_SCIENCE" -> {
                binding.ivProductImage.visibility = View.VISIBLE
                binding.ivProductImage.setImageResource(R.mipmap.ic_popular_science_tag)
            }
            else -> {
                // 无标签
                binding.ivProductImage.visibility = View.GONE
            }
        }

        // 点击事件
        binding.root.setOnClickListener {
            // The listener is replaced on each bind, so the item it captures always matches the
            // row's current data. When onItemClick is null, the tap does nothing.
            onItemClick?.invoke(item)
        }
    }

    override fun getItemCount(): Int = dataList.size
}
