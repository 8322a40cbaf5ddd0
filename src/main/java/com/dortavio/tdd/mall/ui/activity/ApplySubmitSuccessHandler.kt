/*
 * Reacts to a submit result: on success it shows the submitted state from local data, then syncs
 * detail from the server, reloads the order and asks order lists to refresh.
 */
package com.dortavio.tdd.mall.ui.activity

import com.dortavio.tdd.core.base.LoadingPolicy
import com.dortavio.tdd.core.util.ToastUtils
import com.dortavio.tdd.mall.ui.event.OrderListRefreshCenter

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ApplySubmitSuccessHandler(
    private val activity: OrderCompletedActivity,
    private val description: String,
    private val orderId: Long?
) : (Boolean) -> Unit {

    /**
     * Only a callback whose success flag is true counts as a submitted application.
     */
    override fun invoke(success: Boolean) {
        if (!success) return
        // Local device time, also passed to the server sync as the fallback apply time.
        val applyTimeStr = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())
        // Selected image URIs become strings for the submitted-state view.
        val uriStrings = activity.selectedImages.mapTo(mutableListOf()) { it.toString() }
        activity.showSubmittedState(description, applyTimeStr, uriStrings)
        // The server sync runs only when an order id was given; the local state is shown either
        // way.
        orderId?.let { activity.syncSubmittedDetailFromServer(it, description, applyTimeStr) }
        // Reloads by currentOrderId, which may differ from the orderId passed in.
        activity.loadOrderDetail(activity.currentOrderId, LoadingPolicy.NONE)
        OrderListRefreshCenter.notifyAfterSaleChangedShouldRefresh()
        ToastUtils.show("您的申请已收到我们会及时做回复~")
    }
}
