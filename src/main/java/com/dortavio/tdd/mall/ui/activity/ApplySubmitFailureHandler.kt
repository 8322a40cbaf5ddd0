/*
 * Toasts a failed submit's exception message, or a fixed text when the message is null.
 */
package com.dortavio.tdd.mall.ui.activity

import com.dortavio.tdd.core.util.ToastUtils

object ApplySubmitFailureHandler : (Exception) -> Unit {

    override fun invoke(throwable: Exception) {
        ToastUtils.show(throwable.message ?: "提交失败")
    }
}
