/*
 * Shows the long toast only while helper.activity is not null; otherwise invoke does nothing.
 */
package com.dortavio.tdd.kids.ui.cast

import com.dortavio.tdd.core.util.ToastUtils

/**
 * 重连超时后提示用户已停止重连。
 */
class ReconnectTimeoutAction(
    private val helper: KidsCastScreenHelper,
) : () -> Unit {
    override fun invoke() {
        if (helper.activity != null) {
            ToastUtils.showLong("设备长时间未响应，已停止重连")
        }
    }
}
