/*
 * Lists course search results through a ListAdapter, so the host calls submitList and DiffUtil
 * works out the row changes off the main thread. Each bind fills the image, title, description and
 * struck-through original price. It then shows either a purchased label or a price row, and the
 * price row shows either a coupon status tag or the discounted price. Row clicks look up the
 * current item at click time and pass that CourseItem to onItemClick.
 */
package com.dortavio.tdd.mall.ui.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dortavio.tdd.core.util.ImageLoader
import com.dortavio.tdd.mall.R
import com.dortavio.tdd.mall.data.model.CourseItem

/**
 * 商城搜索结果列表适配器
 */
class MallSearchAdapter(
    private val onItemClick: (CourseItem) -> Unit
) : ListAdapter<CourseItem, MallSearchAdapter.SearchViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Rows count as the same item when their ids match. Contents are compared with
         * CourseItem's equals, and any inequality rebinds that row.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CourseItem>() {
            override fun areItemsTheSame(oldItem: CourseItem, newItem: CourseItem): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: CourseItem, newItem: CourseItem): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_course_search, parent, false)
        return SearchViewHolder(view)
    }

    override fun onBindViewHolder(holder: SearchViewHolder, position: Int) {
        val course = getItem(position)

        // 加载课程图片
        ImageLoader.loadCenterCrop(holder.ivCourseImage, course.imageUrl)

        // 标题
        holder.tvCourseTitle.text = course.title

        // 描述
        holder.tvCourseDesc.text = course.description

        // 价格
        holder.tvCourseOriginalPrice.text = "¥${course.originalPrice}"

        // Purchased takes precedence over every price state: the whole price row is hidden and
        // only the purchased label shows.
        if (course.purchased) {
            // 已购买
            holder.llPrice.visibility = View.GONE
            holder.tvPurchased.visibility = View.VISIBLE
        } else {
            holder.llPrice.visibility = View.VISIBLE
            holder.tvPurchased.visibility = View.GONE

            // With a coupon, the plain price sits beside the status tag. Without one, the
            // discounted price is used, for example "79", and an empty value falls back to price.
            if (course.useCoupon) {
                // 使用优惠券状态
                holder.tvCourseStatus.visibility = View.VISIBLE
                holder.tvCoursePrice.text = course.price
            } else {
                // 普通价格
                holder.tvCourseStatus.visibility = View.GONE
                holder.tvCoursePrice.text = course.priceAfterDiscount.ifEmpty { course.price }
            }
        }
    }

    /**
     * Declared inner so the click handler can reach the adapter's getItem.
     */
    inner class SearchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivCourseImage: ImageView = itemView.findViewById(R.id.ivCourseImageSearch)
        val tvCourseTitle: TextView = itemView.findViewById(R.id.tvCourseTitleSearch)
        val tvCourseDesc: TextView = itemView.findViewById(R.id.tvCourseDescSearch)
        val llPrice: LinearLayout = itemView.findViewById(R.id.llPriceSearch)
        val tvCourseStatus: TextView = itemView.findViewById(R.id.tvCourseStatusSearch)
        val tvCoursePrice: TextView = itemView.findViewById(R.id.tvCoursePriceSearch)
        val tvCourseOriginalPrice: TextView = itemView.findViewById(R.id.tvCourseOriginalPriceSearch)
        val tvPurchased: TextView = itemView.findViewById(R.id.tvPurchasedSearch)

        init {
            // Assigning flags replaces every existing paint flag with strike-through alone, which
            // is why anti-aliasing is turned back on right after.
            tvCourseOriginalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            tvCourseOriginalPrice.paint.isAntiAlias = true

            // The listener is attached once per holder in init, not on each bind. Clicks that
            // arrive while the position is NO_POSITION, such as during a removal, are ignored.
            itemView.setOnClickListener {
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    val course = getItem(position)
                    onItemClick(course)
                }
            }
        }
    }
}
