/*
 * Reports failure with a fixed message to the helper's listener, if one is set.
 */
package com.dortavio.tdd.kids.ui.cast

/**
 * 未找到可重连设备时通知投屏失败。
 */
class ReconnectNotFoundAction(
    private val helper: KidsCastScreenHelper,
) : () -> Unit {
    override fun invoke() {
        helper.castScreenListener?.onCastFailed("未找到可重连设备")
    }
}
