/*
 * Shows courses in a staggered grid, where items flagged topPosition get a full-span horizontal
 * card and the rest get grid cells whose cover height follows the cover's aspect ratio. updateData
 * fills courseList, and view type choice, binding and both holders' click handlers all index into
 * it by adapter position. For a grid cell the image height comes from the measured image width,
 * else from a column width built from the attached RecyclerView's width, padding and the spacing
 * settings, else from the screen width. When only the screen width was usable, the height is
 * computed again after the item is laid out. The attached RecyclerView is stored on attach and
 * cleared on detach, so before attachment the column width is zero.
 */
package com.dortavio.tdd.mall.ui.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.dortavio.tdd.core.util.ImageLoader
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.mall.R
import com.dortavio.tdd.mall.data.model.CourseItem

import kotlin.math.roundToInt

/**
 * spanCount, spacingPx and edgeSpacingPx are read only when sizing grid images, and they must
 * describe the real grid spacing for the column width formula to match the cell width.
 */
class KnowledgeMallAdapter(
    private val spanCount: Int,
    private val spacingPx: Int,
    private val edgeSpacingPx: Int = 0,
    private val onItemClick: (CourseItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TAG = "KnowledgeMallAdapter"
        private const val VIEW_TYPE_HORIZONTAL = 1
        private const val VIEW_TYPE_GRID = 2
    }

    /**
     * Read by applyGridImageHeight for width and padding, and null outside attach/detach, which
     * makes the computed column width zero.
     */
    private var attachedRecyclerView: RecyclerView? = null

    /**
     * The sole backing data, indexed directly by the positions RecyclerView passes in.
     */
    private val courseList = mutableListOf<CourseItem>()

    /**
     * Copies the elements instead of keeping newList, so the caller can change its own list
     * without touching the adapter. Every row is then rebound.
     */
    fun updateData(newList: List<CourseItem>) {
        courseList.clear()
        courseList.addAll(newList)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // topPosition selects the full-span horizontal card, and any other item becomes a grid
        // cell.
        return if (courseList[position].topPosition) {
            VIEW_TYPE_HORIZONTAL
        } else {
            VIEW_TYPE_GRID
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType values only come from getItemViewType, so the else branch throws only if that
        // mapping and this one stop agreeing.
        return when (viewType) {
            VIEW_TYPE_HORIZONTAL -> {
                TddLogger.d(TAG, "onCreateViewHolder horizontal")
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_course_horizontal, parent, false)
                HorizontalViewHolder(view)
            }
            VIEW_TYPE_GRID -> {
                TddLogger.d(TAG, "onCreateViewHolder grid")
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_course_grid, parent, false)
                GridViewHolder(view)
            }
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = courseList[position]

        when (holder) {
            is HorizontalViewHolder -> {
                bindHorizontalViewHolder(holder, item)

                // This cast requires a StaggeredGridLayoutManager, and any other manager's params
                // make it throw ClassCastException. isFullSpan stretches the card across all
                // columns.
                val layoutParams = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
                layoutParams.isFullSpan = true
            }

            is GridViewHolder -> {
                bindGridViewHolder(holder, item, position)
            }
        }
    }

    /**
     * A purchased course hides the price row and shows the purchased label. Otherwise a coupon
     * shows the status and the plain price, and without one the status is hidden and
     * priceAfterDiscount is shown, falling back to price when it is empty.
     */
    private fun bindHorizontalViewHolder(
        holder: HorizontalViewHolder,
        course: CourseItem
    ) {
        ImageLoader.loadCenterCrop(holder.ivCourseImage, course.imageUrl)

        holder.tvCourseTitle.text = course.title
        holder.tvCourseDesc.text = course.description
        holder.tvCourseStatus.text = course.status
        // Set every time, and this view's visibility is never changed here.
        holder.tvCourseOriginalPrice.text = "¥${course.originalPrice}"

        if (course.purchased) {
            holder.llPrice.visibility = View.GONE
            holder.tvPurchased.visibility = View.VISIBLE
        } else {
            holder.llPrice.visibility = View.VISIBLE
            holder.tvPurchased.visibility = View.GONE

            if (course.useCoupon) {
                holder.tvCourseStatus.visibility = View.VISIBLE
                holder.tvCoursePrice.text = course.price
            } else {
                holder.tvCourseStatus.visibility = View.GONE
                // Example: priceAfterDiscount "" and price "99" shows "99".
                holder.tvCoursePrice.text =
                    course.priceAfterDiscount.ifEmpty { course.price }
            }
        }
    }

    /**
     * Sizes the cover before loading the image and filling in text. The price logic matches the
     * horizontal card but also hides empty price and original price views.
     */
    private fun bindGridViewHolder(
        holder: GridViewHolder,
        course: CourseItem,
        position: Int
    ) {
        // false means the height rests on the screen width fallback, so a more accurate width is
        // looked for below.
        val applied = applyGridImageHeight(holder, course, position, "bind")
        if (!applied) {
            val itemView = holder.itemView
            // If a layout pass is still pending, the height is recomputed after it runs. The
            // listener removes itself first so it fires only once.
            if (!itemView.isLaidOut || itemView.isLayoutRequested) {
                itemView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        v.removeOnLayoutChangeListener(this)
                        // Position is re-read at layout time because the holder may have been
                        // rebound or the list replaced since bind. The size check keeps a shrunken
                        // list from being indexed out of range.
                        val adapterPosition = holder.bindingAdapterPosition
                        if (adapterPosition != RecyclerView.NO_POSITION && adapterPosition < courseList.size) {
                            applyGridImageHeight(
                                holder,
                                courseList[adapterPosition],
                                adapterPosition,
                                "deferred"
                            )
                        }
                    }
                })
            } else {
                // The view is already laid out with no pending layout, so the height is recomputed
                // right away using the holder's current position.
                val adapterPosition = holder.bindingAdapterPosition
                if (adapterPosition != RecyclerView.NO_POSITION && adapterPosition < courseList.size) {
                    applyGridImageHeight(
                        holder,
                        courseList[adapterPosition],
                        adapterPosition,
                        "deferred"
                    )
                }
            }
        }

        ImageLoader.loadCenterCrop(holder.ivCourseImage, course.imageUrl)

        holder.tvCourseTitle.text = course.title
        holder.tvCourseDesc.text = course.description
        holder.tvCourseStatus.text = course.status

        // A purchased course returns early, and the price and original price views below are left
        // as they are.
        if (course.purchased) {
            holder.tvPurchased.visibility = View.VISIBLE
            holder.llPrice.visibility = View.GONE
            return
        }

        holder.tvPurchased.visibility = View.GONE
        holder.llPrice.visibility = View.VISIBLE

        if (course.useCoupon) {
            holder.tvCourseStatus.visibility = View.VISIBLE
            holder.tvCoursePrice.text = course.price
        } else {
            holder.tvCourseStatus.visibility = View.GONE
            holder.tvCoursePrice.text =
                course.priceAfterDiscount.ifEmpty { course.price }
        }

        // Hidden when the chosen price text is empty, for example when price is empty and a coupon
        // is in use.
        holder.tvCoursePrice.visibility =
            if (holder.tvCoursePrice.text.isNotEmpty()) View.VISIBLE else View.GONE

        holder.tvCourseOriginalPrice.text = "¥${course.originalPrice}"

        // Hiding on an empty originalPrice keeps a lone "¥" from showing.
        holder.tvCourseOriginalPrice.visibility =
            if (course.originalPrice.isNotEmpty()) View.VISIBLE else View.GONE
    }

    // Returns false when only the screen-width fallback was available, so the height should be recomputed after layout.
    private fun applyGridImageHeight(
        holder: GridViewHolder,
        course: CourseItem,
        position: Int,
        stage: String
    ): Boolean {
        // Height over width, clamped to the range 0.5 to 1.8. Cover 600×1200 gives 2.0 and becomes
        // 1.8, 800×400 gives 0.5, and missing sizes give a square.
        val ratio = if (course.coverWidth > 0 && course.coverHeight > 0) {
            (course.coverHeight.toFloat() / course.coverWidth.toFloat()).coerceIn(0.5f, 1.8f)
        } else {
            1f
        }
        val recyclerView = attachedRecyclerView
        val rvWidth = recyclerView?.width ?: 0
        val rvPaddingStart = recyclerView?.paddingStart ?: 0
        val rvPaddingEnd = recyclerView?.paddingEnd ?: 0
        val availableWidth = (rvWidth - rvPaddingStart - rvPaddingEnd).coerceAtLeast(0)
        // Gaps between columns plus both outer edges. Example: width 1080, no padding, spanCount
        // 2, spacing 24, edge 32 gives 24 + 64 = 88, so the column is (1080 − 88) / 2 = 496.
        val totalSpacing = (spanCount - 1) * spacingPx + edgeSpacingPx * 2
        val columnWidth = if (spanCount > 0) {
            ((availableWidth - totalSpacing).coerceAtLeast(0)) / spanCount
        } else {
            0
        }
        // The measured width reflects the real layout and is preferred, but it is 0 until the
        // image view has been laid out.
        val measuredImageWidth = holder.ivCourseImage.width
        val (imageWidth, widthSource) = when {
            measuredImageWidth > 0 -> measuredImageWidth to "measuredImageWidth"
            columnWidth > 0 -> columnWidth to "formulaColWidth"
            else -> (holder.itemView.context.resources.displayMetrics.widthPixels / spanCount) to "screenFallback"
        }
        // With width 496 and ratio 1.5 the height is 744. The floor of 1 keeps the height from
        // reaching 0 when every width is 0.
        val imageHeight = (imageWidth * ratio).roundToInt().coerceAtLeast(1)
        val widthReady = widthSource != "screenFallback"

        val lp = holder.ivCourseImage.layoutParams
        // Assigning layoutParams requests a layout, so it is done only when the height actually
        // changes.
        if (lp.height != imageHeight) {
            lp.height = imageHeight
            holder.ivCourseImage.layoutParams = lp
        }

        TddLogger.d(
            TAG,
            "$stage position=$position id=${course.id} coverW=${course.coverWidth} coverH=${course.coverHeight} " +
                "ratio=$ratio rvW=$rvWidth rvPaddingStart=$rvPaddingStart rvPaddingEnd=$rvPaddingEnd " +
                "availableW=$availableWidth spanCount=$spanCount spacingPx=$spacingPx edgeSpacingPx=$edgeSpacingPx " +
                "gapTotal=$totalSpacing " +
                "formulaColW=$columnWidth measuredImageW=$measuredImageWidth widthSource=$widthSource finalImageW=$imageWidth " +
                "finalImageH=$imageHeight rvAttached=${recyclerView != null}"
        )
        // true for the measured or formula width, and false only for the screen width fallback.
        return widthReady
    }

    override fun getItemCount(): Int {
        return courseList.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // This width may still be 0 if the RecyclerView has not been laid out yet.
        attachedRecyclerView = recyclerView
        TddLogger.d(
            TAG,
            "onAttachedToRecyclerView width=${recyclerView.width} paddingStart=${recyclerView.paddingStart} paddingEnd=${recyclerView.paddingEnd}"
        )
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // The reference is cleared only when the detaching RecyclerView is the stored one, so
        // detaching another view leaves it intact.
        if (attachedRecyclerView === recyclerView) {
            attachedRecyclerView = null
        }
        super.onDetachedFromRecyclerView(recyclerView)
    }

    /**
     * An inner class, so the click listener reads the adapter's current courseList and
     * onItemClick.
     */
    inner class HorizontalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val ivCourseImage: ImageView = itemView.findViewById(R.id.ivCourseImageHorizontal)
        val tvCourseTitle: TextView = itemView.findViewById(R.id.tvCourseTitleHorizontal)
        val tvCourseDesc: TextView = itemView.findViewById(R.id.tvCourseDescHorizontal)
        val tvCourseStatus: TextView = itemView.findViewById(R.id.tvCourseStatusHorizontal)
        val tvCoursePrice: TextView = itemView.findViewById(R.id.tvCoursePriceHorizontal)
        val tvCourseOriginalPrice: TextView = itemView.findViewById(R.id.tvCourseOriginalPriceHorizontal)
        val tvPurchased: TextView = itemView.findViewById(R.id.tvPurchasedHorizontal)
        val llPrice: LinearLayout = itemView.findViewById(R.id.llPriceHorizontal)

        init {
            // Assigning flags replaces every paint flag, including anti-aliasing, so the next line
            // turns it back on.
            tvCourseOriginalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            tvCourseOriginalPrice.paint.isAntiAlias = true
            itemView.setOnClickListener {
                // The position is taken at click time and is NO_POSITION while the item is being
                // removed or updates are pending, in which case the click is ignored.
                val pos = bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    onItemClick(courseList[pos])
                }
            }
        }
    }

    /**
     * Same setup as the horizontal holder, but with the grid view ids. llPrice is held as a plain
     * View because only its visibility is changed.
     */
    inner class GridViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val ivCourseImage: ImageView = itemView.findViewById(R.id.ivCourseImageGrid)
        val tvCourseTitle: TextView = itemView.findViewById(R.id.tvCourseTitleGrid)
        val tvCourseDesc: TextView = itemView.findViewById(R.id.tvCourseDescGrid)
        val tvCourseStatus: TextView = itemView.findViewById(R.id.tvCourseStatusGrid)
        val tvCoursePrice: TextView = itemView.findViewById(R.id.tvCoursePriceGrid)
        val tvCourseOriginalPrice: TextView = itemView.findViewById(R.id.tvCourseOriginalPriceGrid)
        val tvPurchased: TextView = itemView.findViewById(R.id.tvPurchasedGrid)
        val llPrice: View = itemView.findViewById(R.id.llPriceGrid)

        init {
            tvCourseOriginalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            tvCourseOriginalPrice.paint.isAntiAlias = true
            itemView.setOnClickListener {
                val pos = bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    onItemClick(courseList[pos])
                }
            }
        }
    }
}
