/*
 * Context extensions forwarding to ToastUtils; a null string shows nothing.
 */
package com.dortavio.tdd.core.util

import android.content.Context

fun Context.showToast(content: String?) {
    content?.let {
        ToastUtils.show(content)
    }
}

fun Context.showToast(resId: Int) {
    ToastUtils.show(resId)
}
