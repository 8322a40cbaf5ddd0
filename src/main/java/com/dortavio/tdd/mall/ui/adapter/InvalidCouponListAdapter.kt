/*
 * Binds used or invalid coupon cards into a RecyclerView list that is diffed by coupon id. It
 * fills in the text and symbol the same way the coupon list does, with no button, countdown or
 * click callback. After layout it measures the description and, if it spans more than one line,
 * adds a collapse toggle. The expanded state lives in the adapter-level expandedIds set keyed by
 * coupon id, so it survives recycling.
 */
package com.dortavio.tdd.mall.ui.adapter

import android.animation.ValueAnimator
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dortavio.tdd.mall.data.model.CouponModel
import com.dortavio.tdd.mall.databinding.ItemInvalidCouponBinding

/**
 * 失效/已使用优惠券适配器
 * 使用 ListAdapter + DiffUtil 进行高效更新
 */
class InvalidCouponListAdapter : ListAdapter<CouponModel, InvalidCouponListAdapter.ViewHolder>(CouponDiffCallback()) {

    /** 记录哪些卡片处于展开状态 */
    private val expandedIds = mutableSetOf<String>()

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemInvalidCouponBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val coupon = getItem(position)
        holder.bind(coupon)
    }

    private class CouponDiffCallback : DiffUtil.ItemCallback<CouponModel>() {
        /**
         * Rows are matched by id; their contents are compared with CouponModel's equals.
         */
        override fun areItemsTheSame(oldItem: CouponModel, newItem: CouponModel): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: CouponModel, newItem: CouponModel): Boolean {
            return oldItem == newItem
        }
    }

    inner class ViewHolder(private val binding: ItemInvalidCouponBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The arrow's rotation animation; it is cancelled only when a new toggle animation
         * replaces it.
         */
        private var arrowAnimator: ValueAnimator? = null

        fun bind(coupon: CouponModel) {
            binding.tvDiscount.text = coupon.discount
            binding.tvTitle.text = coupon.title
            binding.tvValidPeriod.text = "有效期：${coupon.validPeriod}"

            // Any discountType other than the literal "AMOUNT" shows the discount symbol.
            val isAmount = coupon.discountType == "AMOUNT"
            binding.tvSymbolAmount.visibility = if (isAmount) View.VISIBLE else View.GONE
            binding.tvSymbolDiscount.visibility = if (isAmount) View.GONE else View.VISIBLE

            // 默认显示一行（可展开）：先尝试直接设文字，若行数>1再走展开逻辑
            binding.tvDescription.maxLines = Int.MAX_VALUE
            // An unlimited line count is restored so the measurement is not skewed by a collapsed
            // state left over from a recycled row.
            binding.tvDescription.ellipsize = null
            binding.tvDescription.text = coupon.description
            binding.ivArrow.visibility = View.GONE

            // 绑定后在 post 里判断是否需要展开按钮
            binding.tvDescription.post {
                // 只有一行时不需要展开按钮
                val layout = binding.tvDescription.layout
                // A null layout, meaning not yet laid out, counts as needing no toggle.
                val needsExpansion = layout != null && layout.lineCount > 1

                if (needsExpansion) {
                    // Restores the remembered state without animation when a card is rebound.
                    applyState(coupon, expandedIds.contains(coupon.id), false)
                    // The set is read at click time, so repeated clicks alternate.
                    val toggle = View.OnClickListener {
                        val isExpanded = expandedIds.contains(coupon.id)
                        applyState(coupon, !isExpanded, true)
                    }
                    binding.tvDescription.setOnClickListener(toggle)
                    binding.ivArrow.setOnClickListener(toggle)
                } else {
                    // Clearing the listeners stops a recycled row from keeping the previous
                    // coupon's toggle.
                    binding.tvDescription.setOnClickListener(null)
                    binding.ivArrow.setOnClickListener(null)
                }
            }
        }

        /**
         * 应用展开/折叠状态，animate=true 时箭头带翻转动画
         */
        private fun applyState(coupon: CouponModel, expand: Boolean, animate: Boolean) {
            // The shared set is updated first, so later rebinds and toggles see the new state.
            if (expand) {
                expandedIds.add(coupon.id)
            } else {
                expandedIds.remove(coupon.id)
            }

            // Collapsed shows one line ending in an ellipsis; the text is reassigned so the new
            // limits apply.
            binding.tvDescription.maxLines = if (expand) Int.MAX_VALUE else 1
            binding.tvDescription.ellipsize = if (expand) null else TextUtils.TruncateAt.END
            binding.tvDescription.text = coupon.description
            binding.ivArrow.visibility = View.VISIBLE

            // The arrow sits at 180° when expanded and 0° when collapsed; the animation starts
            // from its current angle so an interrupted flip reverses smoothly.
            val targetAngle = if (expand) 180f else 0f
            if (animate) {
                arrowAnimator?.cancel()
                arrowAnimator = ValueAnimator.ofFloat(binding.ivArrow.rotation, targetAngle).apply {
                    duration = 250
                    addUpdateListener { binding.ivArrow.rotation = it.animatedValue as Float }
                }
                arrowAnimator?.start()
            } else {
                binding.ivArrow.rotation = targetAngle
            }
        }
    }
}
