/*
 * Turns a chosen payment method into a toast that names the chosen method.
 */
package com.dortavio.tdd.mall.ui.fragment

import com.dortavio.tdd.core.util.ToastUtils
import com.dortavio.tdd.mall.ui.dialog.PaymentMethodDialog

internal object PaymentMethodToastCallback : (PaymentMethodDialog.PaymentMethod) -> Unit {
    override fun invoke(method: PaymentMethodDialog.PaymentMethod) {
        // The when covers both enum constants with no else branch, so a new PaymentMethod constant
        // must be added here or compilation fails.
        val methodName = when (method) {
            PaymentMethodDialog.PaymentMethod.WECHAT -> "微信支付"
            PaymentMethodDialog.PaymentMethod.ALIPAY -> "支付宝支付"
        }
        ToastUtils.show("选择了$methodName")
    }
}
