/*
 * Shows a paged list of orders, choosing one of three row layouts from each order's status and
 * binding it through a matching holder class. The three click callbacks given to the adapter are
 * handed to the holders on each bind, and each holder attaches them to its own views. Pending rows
 * can run a coupon countdown that bind starts, recycling stops, and window detach and attach pause
 * and resume against a stored wall-clock end time. The diff callback matches rows by order id and
 * compares contents with equals.
 */
package com.dortavio.tdd.mall.ui.adapter

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dortavio.tdd.core.util.ImageLoader
import com.dortavio.tdd.mall.R
import com.dortavio.tdd.mall.data.model.OrderItem
import com.dortavio.tdd.mall.data.model.OrderStatus

class OrderListAdapter(
    private val onPrimaryClick: (OrderItem) -> Unit,
    private val onSecondaryClick: (OrderItem) -> Unit,
    private val onCardClick: (OrderItem) -> Unit
) : PagingDataAdapter<OrderItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * A null item (a paging placeholder) has a null status, so it falls to the else branch. So
     * does every status other than pending payment or cancelled, and all of these get the
     * completed layout.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item?.orderStatus) {
            OrderStatus.PENDING_PAYMENT -> TYPE_PENDING
            OrderStatus.CANCELLED -> TYPE_CANCELLED
            else -> TYPE_COMPLETED
        }
    }

    /**
     * getItemViewType returns only these three constants, so the else branch is reached only if a
     * new type is returned there without a layout being added here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_PENDING -> PendingOrderViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_order_pending, parent, false)
            )
            TYPE_CANCELLED -> CancelledOrderViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_order_cancelled, parent, false)
            )
            TYPE_COMPLETED -> CompletedOrderViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_order_completed, parent, false)
            )
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A placeholder position binds nothing, and the holder keeps whatever views it already
        // shows.
        val item = getItem(position) ?: return
        // Only the completed holder receives the secondary callback. The pending and cancelled
        // holders take just the primary and card callbacks.
        when (holder) {
            is PendingOrderViewHolder -> holder.bind(item, onPrimaryClick, onCardClick)
            is CompletedOrderViewHolder -> holder.bind(item, onPrimaryClick, onSecondaryClick, onCardClick)
            is CancelledOrderViewHolder -> holder.bind(item, onPrimaryClick, onCardClick)
        }
    }

    /**
     * Cancelling here keeps a holder that goes back to the pool from ticking the old order's
     * countdown into a view that will later show another order.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is PendingOrderViewHolder) {
            holder.stopCountdown()
        }
    }

    class PendingOrderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val cardView: CardView = itemView.findViewById(R.id.cardView)
        private val tvOrderId: TextView = itemView.findViewById(R.id.tvOrderId)
        private val ivProductImage: ImageView = itemView.findViewById(R.id.ivProductImage)
        private val tvProductTitle: TextView = itemView.findViewById(R.id.tvProductTitle)
        private val tvPrice: TextView = itemView.findViewById(R.id.tvPrice)
        private val tvGiftTag: TextView = itemView.findViewById(R.id.tvGiftTag)
        private val tvCountdown: TextView = itemView.findViewById(R.id.tvCountdown)
        private val btnPrimary: TextView = itemView.findViewById(R.id.btnPrimary)

        /**
         * Null whenever no timer is running.
         */
        private var countDownTimer: CountDownTimer? = null
        /**
         * Wall-clock time when the countdown ends, or 0 when there is nothing to resume on
         * reattach.
         */
        private var countdownEndMillis = 0L

        init {
            // Pauses the timer while the row is off the window and resumes it against the same
            // end time when the row comes back.
            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // The timer restarts only if none is running and an end time is recorded. If
                    // the coupon expired while the row was detached, the remaining time is zero or
                    // negative, and the timer finishes at once and shows the expired text.
                    if (countDownTimer == null && countdownEndMillis > 0L) {
                        startCountdown(countdownEndMillis - System.currentTimeMillis())
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {
                    // Unlike stopCountdown, this keeps countdownEndMillis, which is what lets the
                    // next attach resume the countdown.
                    countDownTimer?.cancel()
                    countDownTimer = null
                }
            })
        }

        fun bind(
            order: OrderItem,
            onPrimaryClick: (OrderItem) -> Unit,
            onCardClick: (OrderItem) -> Unit
        ) {
            tvOrderId.text = "订单号:${order.orderId}"
            if (order.productImage.isNotEmpty()) {
                ImageLoader.loadCenterCrop(ivProductImage, order.productImage)
            }
            tvProductTitle.text = order.productTitle
            tvPrice.text = "¥${order.price}"
            tvGiftTag.visibility = if (order.hasGift) View.VISIBLE else View.GONE

            // Clears the previous order's timer and end time before the new order decides whether
            // to show a countdown.
            stopCountdown()
            if (!order.useCoupon) {
                tvCountdown.visibility = View.INVISIBLE
            } else if (order.couponValidToMillis <= 0L) {
                stopCountdown()
                tvCountdown.visibility = View.INVISIBLE
            } else {
                // For example, a coupon valid for two more days gives about 172,800,000 ms. That
                // is below THREE_DAYS_MILLIS (259,200,000), so the countdown is shown and started.
                // With four days left the label stays invisible and no timer runs.
                val millisInFuture = order.couponValidToMillis - System.currentTimeMillis()
                if (millisInFuture > 0L) {
                    // The countdown is only shown once the coupon expires within three days
                    if (millisInFuture >= THREE_DAYS_MILLIS) {
                        // INVISIBLE rather than GONE keeps the label's space in the layout, so the
                        // row height does not change.
                        tvCountdown.visibility = View.INVISIBLE
                    } else {
                        tvCountdown.visibility = View.VISIBLE
                        startCountdown(millisInFuture)
                    }
                } else {
                    // The coupon has already expired, so the expired text is shown and no timer is
                    // started.
                    tvCountdown.visibility = View.VISIBLE
                    tvCountdown.text = itemView.context.getString(R.string.order_discount_expired)
                }
            }

            // Listeners are set again on every bind so they capture the order now shown rather
            // than one from an earlier bind.
            btnPrimary.setOnClickListener { onPrimaryClick(order) }
            cardView.setOnClickListener { onCardClick(order) }
        }

        private fun startCountdown(millisInFuture: Long) {
            stopCountdown()
            // The end time is stored so the attach listener can work out the remaining time later.
            countdownEndMillis = System.currentTimeMillis() + millisInFuture
            // Ticks every 1000 ms, and each tick rewrites the label with the time remaining.
            countDownTimer = object : CountDownTimer(millisInFuture, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    tvCountdown.text = formatCountdown(millisUntilFinished)
                }

                override fun onFinish() {
                    tvCountdown.visibility = View.VISIBLE
                    tvCountdown.text = itemView.context.getString(R.string.order_discount_expired)
                }
            }.start()
        }

        /**
         * Integer division truncates, so 90,061,000 ms becomes 90,061 s, which is 1 day, 1 h, 1
         * min and 1 s. That gives the prefix followed by " 1天01:01:01". Under a day, 3,725,000 ms
         * gives " 01:02:05".
         */
        private fun formatCountdown(millisUntilFinished: Long): String {
            val totalSeconds = millisUntilFinished / 1000
            val days = totalSeconds / 86_400
            val hours = (totalSeconds % 86_400) / 3_600
            val minutes = (totalSeconds % 3_600) / 60
            val seconds = totalSeconds % 60
            val prefix = itemView.context.getString(R.string.countdown_prefix)
            val timeStr = if (days >= 1) {
                String.format(" %d天%02d:%02d:%02d", days, hours, minutes, seconds)
            } else {
                String.format(" %02d:%02d:%02d", hours, minutes, seconds)
            }
            return "$prefix$timeStr"
        }

        /**
         * Also clears the end time, so a later attach does not restart the countdown. It is called
         * from bind, startCountdown and onViewRecycled.
         */
        fun stopCountdown() {
            countDownTimer?.cancel()
            countDownTimer = null
            countdownEndMillis = 0L
        }
    }

    /**
     * Holder for every status that is neither pending payment nor cancelled, and also for
     * placeholders.
     */
    class CompletedOrderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val cardView: CardView = itemView.findViewById(R.id.cardView)
        private val tvOrderId: TextView = itemView.findViewById(R.id.tvOrderId)
        private val ivProductImage: ImageView = itemView.findViewById(R.id.ivProductImage)
        private val tvProductTitle: TextView = itemView.findViewById(R.id.tvProductTitle)
        private val tvPrice: TextView = itemView.findViewById(R.id.tvPrice)
        private val tvGiftTag: TextView = itemView.findViewById(R.id.tvGiftTag)
        private val btnPrimary: TextView = itemView.findViewById(R.id.btnPrimary)
        private val btnSecondary: TextView = itemView.findViewById(R.id.btnSecondary)

        fun bind(
            order: OrderItem,
            onPrimaryClick: (OrderItem) -> Unit,
            onSecondaryClick: (OrderItem) -> Unit,
            onCardClick: (OrderItem) -> Unit
        ) {
            tvOrderId.text = "订单号:${order.orderId}"
            if (order.productImage.isNotEmpty()) {
                ImageLoader.loadCenterCrop(ivProductImage, order.productImage)
            }
            tvProductTitle.text = order.productTitle
            tvPrice.text = "¥${order.price}"
            tvGiftTag.visibility = if (order.hasGift) View.VISIBLE else View.GONE

            // Both action buttons are hidden and their listeners removed on every bind, so only
            // the card tap does anything on this row.
            btnSecondary.visibility = View.GONE
            btnSecondary.setOnClickListener(null)

            btnPrimary.visibility = View.GONE
            btnPrimary.setOnClickListener(null)

            cardView.setOnClickListener { onCardClick(order) }
        }
    }

    class CancelledOrderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val cardView: CardView = itemView.findViewById(R.id.cardView)
        private val tvOrderId: TextView = itemView.findViewById(R.id.tvOrderId)
        private val ivProductImage: ImageView = itemView.findViewById(R.id.ivProductImage)
        private val tvProductTitle: TextView = itemView.findViewById(R.id.tvProductTitle)
        private val tvPrice: TextView = itemView.findViewById(R.id.tvPrice)
        private val tvGiftTag: TextView = itemView.findViewById(R.id.tvGiftTag)
        private val btnPrimary: TextView = itemView.findViewById(R.id.btnPrimary)
        /**
         * The button's parent is hidden as a whole, which removes the entire action area rather
         * than only the button.
         */
        private val actionContainer: View = btnPrimary.parent as View

        fun bind(
            order: OrderItem,
            onPrimaryClick: (OrderItem) -> Unit,
            onCardClick: (OrderItem) -> Unit
        ) {
            tvOrderId.text = "订单号:${order.orderId}"
            if (order.productImage.isNotEmpty()) {
                ImageLoader.loadCenterCrop(ivProductImage, order.productImage)
            }
            tvProductTitle.text = order.productTitle
            tvPrice.text = "¥${order.price}"
            tvGiftTag.visibility = if (order.hasGift) View.VISIBLE else View.GONE

            // The purchase action appears only for orders not yet purchased. Otherwise its
            // listener is cleared so a reused holder keeps no earlier order's closure.
            val showPurchase = !order.purchased
            actionContainer.visibility = if (showPurchase) View.VISIBLE else View.GONE
            if (showPurchase) {
                btnPrimary.setOnClickListener { onPrimaryClick(order) }
            } else {
                btnPrimary.setOnClickListener(null)
            }

            cardView.setOnClickListener { onCardClick(order) }
        }
    }

    companion object {
        /**
         * View type ids shared by getItemViewType and onCreateViewHolder.
         */
        private const val TYPE_PENDING = 1
        private const val TYPE_COMPLETED = 2
        private const val TYPE_CANCELLED = 3

        /**
         * 86,400,000 ms in a day, so three days is 259,200,000 ms.
         */
        private const val ONE_DAY_MILLIS = 24 * 60 * 60 * 1000L
        private const val THREE_DAYS_MILLIS = ONE_DAY_MILLIS * 3

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<OrderItem>() {
            // Rows count as the same order when their ids match, even if other fields have
            // changed.
            override fun areItemsTheSame(oldItem: OrderItem, newItem: OrderItem): Boolean {
                return oldItem.orderId == newItem.orderId
            }

            override fun areContentsTheSame(oldItem: OrderItem, newItem: OrderItem): Boolean {
                // Compares with OrderItem's equals. Any difference rebinds the row, and for a
                // pending row that restarts its countdown from the current time.
                return oldItem == newItem
            }
        }
    }
}
