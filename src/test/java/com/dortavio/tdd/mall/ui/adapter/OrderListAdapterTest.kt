/*
 * Binds single OrderItem rows through OrderListAdapter outside a running screen. Each row is
 * submitted as one-item PagingData under a lifecycle owner driven by hand. The test waits until
 * the adapter reports the item, then creates and binds a view holder itself and checks the views
 * it produced. The three click callbacks write their kind and order id to a shared list, so taps
 * can be checked in order.
 */
package com.dortavio.tdd.mall.ui.adapter

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortavio.tdd.mall.R
import com.dortavio.tdd.mall.data.model.OrderItem
import com.dortavio.tdd.mall.data.model.OrderStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * My-orders rows: the row kind follows the order status, the pending row's coupon countdown shows
 * only inside the last three days (or "expired" once past), a cancelled order already bought again
 * offers no "buy" action, and taps reach the fragment's callbacks with the row's order.
 */
@RunWith(RobolectricTestRunner::class)
class OrderListAdapterTest {

    /**
     * Rows are inflated with the app theme, so themed attributes in the layouts resolve.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    /**
     * Entries look like kind:orderId, appended in click order for the whole test.
     */
    private val clicks = mutableListOf<String>()
    /**
     * submitData needs a lifecycle. The registry is set by hand so the paging data is collected
     * without any activity.
     */
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    /**
     * useCoupon is true exactly when a coupon expiry is given, so a default order has no
     * countdown.
     */
    private fun order(status: OrderStatus, couponValidTo: Long = 0L, purchased: Boolean = false) = OrderItem(
        orderId = "A1", orderStatus = status, productImage = "", productTitle = "科普课", price = 99,
        useCoupon = couponValidTo != 0L, couponValidToMillis = couponValidTo, purchased = purchased
    )

    /**
     * Each call builds a new adapter and returns the item view of one bound row.
     */
    private fun bind(item: OrderItem): View {
        val adapter = OrderListAdapter(
            onPrimaryClick = { clicks += "primary:${it.orderId}" },
            onSecondaryClick = { clicks += "secondary:${it.orderId}" },
            onCardClick = { clicks += "card:${it.orderId}" }
        )
        // The state must be RESUMED or the submitted PagingData is not collected.
        owner.registry.currentState = Lifecycle.State.RESUMED
        adapter.submitData(owner.lifecycle, PagingData.from(listOf(item)))
        // Paging diffs on another thread, so itemCount stays 0 for a while. The loop polls for up
        // to 5 seconds.
        val deadline = System.currentTimeMillis() + 5_000
        while (adapter.itemCount == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val parent = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        // The holder is made for the view type of position 0, so the layout matches the row kind
        // chosen by the order's status.
        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        // Runs any work posted while binding, such as countdown text updates.
        shadowOf(Looper.getMainLooper()).idle()
        return holder.itemView
    }

    private fun View.text(id: Int) = findViewById<TextView>(id)

    @Test
    fun pendingCountdownOnlyInLastThreeDaysAndExpiredTextAfter() {
        // One day is 86,400,000 ms.
        val day = 24 * 60 * 60 * 1000L
        // 2 days is inside the last 3 days, so the countdown shows with its prefix.
        val soon = bind(order(OrderStatus.PENDING_PAYMENT, System.currentTimeMillis() + 2 * day))
        assertEquals(View.VISIBLE, soon.text(R.id.tvCountdown).visibility)
        assertTrue(soon.text(R.id.tvCountdown).text.startsWith(context.getString(R.string.countdown_prefix)))

        val far = bind(order(OrderStatus.PENDING_PAYMENT, System.currentTimeMillis() + 5 * day))
        // 5 days ahead hides the countdown as INVISIBLE, not GONE, so the row keeps its space.
        assertEquals(View.INVISIBLE, far.text(R.id.tvCountdown).visibility)

        // An expiry in the past shows the expired text instead of a countdown.
        val past = bind(order(OrderStatus.PENDING_PAYMENT, System.currentTimeMillis() - day))
        assertEquals(View.VISIBLE, past.text(R.id.tvCountdown).visibility)
        assertEquals(context.getString(R.string.order_discount_expired), past.text(R.id.tvCountdown).text.toString())

        // Taps on the first bound row still reach the callbacks, and only the primary and card
        // taps are logged.
        soon.text(R.id.btnPrimary).performClick()
        soon.findViewById<View>(R.id.cardView).performClick()
        assertEquals(listOf("primary:A1", "card:A1"), clicks)
    }

    @Test
    fun cancelledRowOffersBuyOnlyWhenNotBoughtAgainAndCompletedRowHasNoButtons() {
        // A cancelled order that has not been bought again shows the button container, and its
        // primary button fires.
        val open = bind(order(OrderStatus.CANCELLED))
        assertEquals(View.VISIBLE, (open.text(R.id.btnPrimary).parent as View).visibility)
        open.text(R.id.btnPrimary).performClick()
        assertEquals(listOf("primary:A1"), clicks)

        val bought = bind(order(OrderStatus.CANCELLED, purchased = true))
        // Once the order has been bought again, the whole container holding the primary button is
        // GONE.
        assertEquals(View.GONE, (bought.text(R.id.btnPrimary).parent as View).visibility)

        val completed = bind(order(OrderStatus.COMPLETED))
        // Completed rows hide both buttons themselves. A price of 99 is shown as ¥99.
        assertEquals(View.GONE, completed.text(R.id.btnPrimary).visibility)
        assertEquals(View.GONE, completed.text(R.id.btnSecondary).visibility)
        assertEquals("¥99", completed.text(R.id.tvPrice).text.toString())
    }
}
