/*
 * Binds coupon cards into a RecyclerView list that is diffed by coupon id. Each holder fills in
 * the text and picks the amount or discount symbol. After layout it measures the description and,
 * if it spans more than one line, adds a collapse toggle whose state lives in the adapter-level
 * expandedIds set, so the state survives recycling. Unused coupons get an enabled button and a
 * clickable card that route to one of two callbacks, plus a per-second countdown when expiry is
 * under three days away. Every other status gets a disabled button. The countdown is cancelled on
 * bind and recycle, paused on detach and resumed on attach from a stored end time.
 */
package com.dortavio.tdd.mall.ui.adapter

import android.animation.ValueAnimator
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dortavio.tdd.core.ui.R
import com.dortavio.tdd.mall.data.model.CouponModel
import com.dortavio.tdd.mall.data.model.CouponStatus
import com.dortavio.tdd.mall.databinding.ItemCouponBinding

/**
 * 优惠券列表适配器
 * 使用 ListAdapter + DiffUtil 进行高效更新
 * @param onCouponClick 可用优惠券点击回调（无商品ID时）
 * @param onItemClick 可用优惠券点击回调（有商品ID时，传入商品ID）
 */
class CouponListAdapter(
    private val onCouponClick: (CouponModel) -> Unit,
    private val onItemClick: (Int) -> Unit = {}
) : ListAdapter<CouponModel, CouponListAdapter.CouponViewHolder>(CouponDiffCallback()) {

    /** 记录哪些卡片处于展开状态 */
    private val expandedIds = mutableSetOf<String>()

    // attachToRoot is false because RecyclerView attaches the row itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
        val binding = ItemCouponBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CouponViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        val coupon = getItem(position)
        holder.bind(coupon)
    }

    // Cancelling here stops a recycled holder's timer from ticking and clears its end time, so a
    // later attach cannot restart it.
    override fun onViewRecycled(holder: CouponViewHolder) {
        super.onViewRecycled(holder)
        holder.cancelCountdown()
    }

    // ==================== ViewHolder ====================

    inner class CouponViewHolder(private val binding: ItemCouponBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * A null timer means nothing is ticking, and an end time of zero means the bound coupon
         * has no countdown; resumeCountdown checks both.
         */
        private var countDownTimer: CountDownTimer? = null
        private var arrowAnimator: ValueAnimator? = null
        private var countdownEndMillis = 0L

        /**
         * Registered once per holder and kept for its whole life, so every detach pauses and every
         * attach resumes whatever countdown the current coupon has.
         */
        init {
            binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    resumeCountdown()
                }

                override fun onViewDetachedFromWindow(v: View) {
                    pauseCountdown()
                }
            })
        }

        /**
         * The old timer is cancelled first so it cannot keep writing tvCountdown for the
         * previously bound coupon.
         */
        fun bind(coupon: CouponModel) {
            cancelCountdown()

            // 金额/折扣标签
            binding.tvDiscount.text = coupon.discount
            // 标题
            binding.tvTitle.text = coupon.title
            // 金额类型显示金额符号，否则显示折扣符号
            val isAmount = coupon.discountType == "AMOUNT"
            // Any discountType other than the literal "AMOUNT" shows the discount symbol.
            binding.tvSymbolAmount.visibility = if (isAmount) View.VISIBLE else View.GONE
            binding.tvSymbolDiscount.visibility = if (isAmount) View.GONE else View.VISIBLE
            // 描述：默认显示一行（可展开）
            binding.tvDescription.maxLines = Int.MAX_VALUE
            binding.tvDescription.ellipsize = null
            binding.tvDescription.text = coupon.description
            binding.ivArrow.visibility = View.GONE // 默认隐藏，等布局完成后如果需要再显示

            // post runs after the layout pass; a still-null layout counts as needing no toggle.
            binding.tvDescription.post {
                val layout = binding.tvDescription.layout
                val needsExpansion = layout != null && layout.lineCount > 1

                if (needsExpansion) {
                    // Restores the remembered state without animation, so a card scrolled back
                    // into view keeps its expansion.
                    applyState(coupon, expandedIds.contains(coupon.id), false)

                    // The set is read at click time rather than captured, so repeated clicks
                    // alternate between expanded and collapsed.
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

            // 根据状态显示不同的按钮样式
            when (coupon.status) {
                // Only UNUSED gets an active button; the other three statuses share the inactive
                // style.
                CouponStatus.UNUSED -> bindAvailable(coupon)
                CouponStatus.NOT_YET_VALID -> bindInactive(coupon)
                CouponStatus.EXPIRED -> bindInactive(coupon)
                CouponStatus.USED -> bindInactive(coupon)
            }
        }

        /**
         * 应用展开/折叠状态，animate=true 时箭头带翻转动画
         */
        private fun applyState(coupon: CouponModel, expand: Boolean, animate: Boolean) {
            // The shared set is updated before the view, so later rebinds and toggles read the new
            // state.
            if (expand) {
                expandedIds.add(coupon.id)
            } else {
                expandedIds.remove(coupon.id)
            }

            binding.tvDescription.maxLines = if (expand) Int.MAX_VALUE else 1
            binding.tvDescription.ellipsize = if (expand) null else TextUtils.TruncateAt.END
            binding.tvDescription.text = coupon.description
            binding.ivArrow.visibility = View.VISIBLE

            // The animation starts from the arrow's current rotation, so a click during a running
            // flip reverses smoothly from the mid-angle.
            val targetAngle = if (expand) 180f else 0f
            if (animate) {
                // 取消之前的动画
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

        /**
         * 未使用：显示倒计时或有效期，按钮显示"去使用"
         */
        private fun bindAvailable(coupon: CouponModel) {
            binding.btnUse.text = "去使用"
            binding.btnUse.isEnabled = true
            binding.btnUse.setBackgroundResource(R.drawable.bg_fdd000_r50)
            // Both the button and the whole card run the same action: a non-null itemId goes to
            // onItemClick, otherwise the coupon goes to onCouponClick.
            val clickAction: () -> Unit = {
                // 有商品ID时走 onItemClick，否则走 onCouponClick
                val itemId = coupon.itemId
                if (itemId != null) {
                    onItemClick(itemId)
                } else {
                    onCouponClick(coupon)
                }
            }
            binding.btnUse.setOnClickListener { clickAction() }
            binding.root.setOnClickListener { clickAction() }

            // 有效期倒计时（3天内显示倒计时）
            val timeRemaining = coupon.expireTimeMillis - System.currentTimeMillis()
            // The range 1L until THREE_DAYS_MILLIS excludes the upper bound. For example, 2 days
            // left shows the countdown, while exactly 3 days or more, an expiry already passed, or
            // an expireTimeMillis of zero or less shows the valid period.
            if (coupon.expireTimeMillis > 0 && timeRemaining in 1L until THREE_DAYS_MILLIS) {
                // 剩余不足3天，显示倒计时
                binding.tvValidPeriod.visibility = View.GONE
                binding.tvCountdown.visibility = View.VISIBLE
                startCountdown(timeRemaining)
            } else {
                // 显示有效期
                binding.tvValidPeriod.visibility = View.VISIBLE
                binding.tvValidPeriod.text = "有效期:${coupon.validPeriod}"
                binding.tvCountdown.visibility = View.GONE
            }
        }

        /**
         * 不可用（未生效/已过期/已使用）：不显示倒计时，显示有效期，按钮显示"未生效"
         */
        private fun bindInactive(coupon: CouponModel) {
            // No timer is started here, and bind has already cancelled any earlier one, so an
            // inactive card never shows a countdown.
            binding.btnUse.text = "未生效"
            binding.btnUse.isEnabled = false
            binding.btnUse.setBackgroundResource(R.drawable.bg_white_radius_50)
            binding.btnUse.setOnClickListener(null)
            binding.root.setOnClickListener(null)

            binding.tvValidPeriod.visibility = View.VISIBLE
            binding.tvValidPeriod.text = "有效期:${coupon.validPeriod}"
            binding.tvCountdown.visibility = View.GONE
        }

        /**
         * 启动倒计时
         */
        private fun startCountdown(millisRemaining: Long) {
            // Ticks every second. The timer is not cancelled on collapse or click; it is stopped
            // in cancelCountdown, from bind and onViewRecycled, and paused while the row is detached.
            countdownEndMillis = System.currentTimeMillis() + millisRemaining
            // countdownEndMillis stores an absolute end time, so resumeCountdown can work out the
            // true remaining time after a detach.
            countDownTimer = object : CountDownTimer(millisRemaining, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    binding.tvCountdown.text = formatCountdown(millisUntilFinished)
                }

                // countdownEndMillis is left set, so a later resume finds no time remaining and
                // takes its expired branch.
                override fun onFinish() {
                    // 倒计时结束，隐藏倒计时，显示有效期
                    binding.tvCountdown.visibility = View.GONE
                    binding.tvValidPeriod.visibility = View.VISIBLE
                }
            }
            countDownTimer?.start()
        }

        /**
         * Unlike pauseCountdown, this also clears the end time, so nothing can resume.
         */
        fun cancelCountdown() {
            countDownTimer?.cancel()
            countDownTimer = null
            countdownEndMillis = 0L
        }

        /**
         * The end time is kept so resumeCountdown can restart from it.
         */
        private fun pauseCountdown() {
            countDownTimer?.cancel()
            countDownTimer = null
        }

        private fun resumeCountdown() {
            // Returns if a timer is already running or the coupon has no countdown. For example,
            // 60 s left and a 10 s detach restarts with about 50 s.
            if (countDownTimer != null || countdownEndMillis <= 0L) return
            val remaining = countdownEndMillis - System.currentTimeMillis()
            if (remaining > 0) {
                startCountdown(remaining)
            } else {
                // The coupon expired while detached, so the row switches to the valid period.
                binding.tvCountdown.visibility = View.GONE
                binding.tvValidPeriod.visibility = View.VISIBLE
            }
        }

        /**
         * 格式化倒计时显示
         * 格式：X天HH:MM:SS后失效（不足1天时不显示天数）
         */
        private fun formatCountdown(millis: Long): String {
            // Integer division truncates. For example, 90061000 ms gives 1 day with 3661000 ms
            // left, which is 1 h 1 min 1 s, so the text is "1天01:01:01后失效".
            val days = millis / ONE_DAY_MILLIS
            val remaining = millis % ONE_DAY_MILLIS

            val hours = remaining / 3600000
            val minutes = (remaining % 3600000) / 60000
            val seconds = (remaining % 60000) / 1000

            val timeStr = String.format("%02d:%02d:%02d后失效", hours, minutes, seconds)

            // 如果有天数，显示 X天XX:XX:XX后失效
            return if (days >= 1) "${days}天$timeStr" else timeStr
        }
    }

    // ==================== DiffCallback ====================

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

    // One day is 86,400,000 ms and three days is 259,200,000 ms, both Long.
    companion object {
        /** 1天的毫秒数 */
        private const val ONE_DAY_MILLIS = 24L * 60 * 60 * 1000
        /** 3天的毫秒数 */
        private const val THREE_DAYS_MILLIS = 3 * ONE_DAY_MILLIS
    }
}
