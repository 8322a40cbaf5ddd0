/*
 * Tracks which order-list status tabs need reloading. Each mutation adds its statuses to one
 * shared dirty set. Each tab calls consumeDirtyStatus to test and clear its own flag, so one
 * mutation triggers at most one reload per tab.
 */
package com.dortavio.tdd.mall.ui.event

import com.dortavio.tdd.mall.data.model.OrderStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

object OrderListRefreshCenter {
    /**
     * Each mutation lists the tabs whose contents it can change; all of them include ALL.
     */
    enum class OrderMutationType(val targetStatuses: Set<OrderStatus>) {
        PAY_SUCCESS(
            setOf(
                OrderStatus.ALL,
                OrderStatus.PENDING_PAYMENT,
                OrderStatus.COMPLETED
            )
        ),
        PENDING_ORDER_CREATED(
            setOf(
                OrderStatus.ALL,
                OrderStatus.PENDING_PAYMENT
            )
        ),
        ORDER_CANCELLED(
            setOf(
                OrderStatus.ALL,
                OrderStatus.PENDING_PAYMENT,
                OrderStatus.CANCELLED
            )
        ),
        AFTER_SALE_SUBMITTED(
            setOf(
                OrderStatus.ALL,
                OrderStatus.COMPLETED
            )
        )
    }

    private val _dirtyStatuses = MutableStateFlow<Set<OrderStatus>>(emptySet())
    val dirtyStatuses: StateFlow<Set<OrderStatus>> = _dirtyStatuses.asStateFlow()

    fun notifyMutation(mutationType: OrderMutationType) {
        markDirty(mutationType.targetStatuses)
    }

    fun notifyRefresh(targetStatuses: Set<OrderStatus>) {
        markDirty(targetStatuses)
    }

    fun notifyRefresh(vararg targetStatuses: OrderStatus) {
        markDirty(targetStatuses.toSet())
    }

    /**
     * Returns true only the first time after a status is marked. For example, after PAY_SUCCESS,
     * consuming COMPLETED returns true and leaves {ALL, PENDING_PAYMENT}; calling it again returns
     * false.
     */
    fun consumeDirtyStatus(status: OrderStatus): Boolean {
        var isDirty = false
        _dirtyStatuses.update { current ->
            if (status in current) {
                // Set inside the update lambda so that the membership test and the removal happen
                // in one atomic step.
                isDirty = true
                current - status
            } else {
                current
            }
        }
        return isDirty
    }

    private fun markDirty(targetStatuses: Set<OrderStatus>) {
        // Skips the update for empty input, such as a vararg call with no arguments.
        if (targetStatuses.isEmpty()) return
        // Uses a set union, so marking a status that is already dirty changes nothing.
        _dirtyStatuses.update { current -> current + targetStatuses }
    }

    fun notifyPaidSuccessShouldRefresh() {
        notifyMutation(OrderMutationType.PAY_SUCCESS)
    }

    /**
     * Marks ALL, PENDING_PAYMENT and CANCELLED.
     */
    fun notifyPendingAndCancelledShouldRefresh() {
        notifyMutation(OrderMutationType.ORDER_CANCELLED)
    }

    fun notifyPendingPaymentShouldRefresh() {
        notifyMutation(OrderMutationType.PENDING_ORDER_CREATED)
    }

    fun notifyAfterSaleChangedShouldRefresh() {
        notifyMutation(OrderMutationType.AFTER_SALE_SUBMITTED)
    }
}
