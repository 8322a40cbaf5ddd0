/*
 * Shows message as a toast, then calls onCastExit on the helper's listener, which is skipped when
 * the listener is null.
 */
package com.dortavio.tdd.kids.ui.cast

import com.dortavio.tdd.core.util.ToastUtils

/**
 * 设备不可用时提示用户并通知退出投屏。
 */
class HandleDeviceUnavailableAction(
    private val message: String,
    private val helper: KidsCastScreenHelper,
) : () -> Unit {
    override fun invoke() {
        ToastUtils.show(message)
        helper.castScreenListener?.onCastExit()
    }
}
