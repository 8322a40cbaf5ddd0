/*
 * Wraps the order list fragment as a WeChat pay result listener, forwarding each result with the
 * stored product name and product.
 */
package com.dortavio.tdd.mall.ui.fragment

import com.dortavio.tdd.mall.payment.WechatPayHelper

internal class OrderListPayResultCallback(
    private val fragment: OrderListFragment,
    private val productName: String,
    private val product: String
) : (WechatPayHelper.PayResult) -> Unit {
    override fun invoke(result: WechatPayHelper.PayResult) {
        // Each call passes the same productName and product captured at construction.
        fragment.handleWechatPayResult(result, productName, product)
    }
}
