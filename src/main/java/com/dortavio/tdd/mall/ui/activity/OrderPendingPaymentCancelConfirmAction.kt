/*
 * A no-op action: invoking it does nothing and returns Unit.
 */
package com.dortavio.tdd.mall.ui.activity

internal object OrderPendingPaymentCancelConfirmAction : () -> Unit {
    override fun invoke() = Unit
}
