/*
 * Toasts the submit error message, or a fixed text when it is null.
 */
package com.dortavio.tdd.mall.ui.activity

import com.dortavio.tdd.core.util.ToastUtils

object ApplySubmitErrorToast : (String?) -> Unit {

    override fun invoke(message: String?) {
        ToastUtils.show(message ?: "提交失败")
    }
}
