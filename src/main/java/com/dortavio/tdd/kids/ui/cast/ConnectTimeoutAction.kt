package com.dortavio.tdd.kids.ui.cast

/**
 * 连接设备超时时通知投屏失败。
 */
class ConnectTimeoutAction(
    private val helper: KidsCastScreenHelper,
) : () -> Unit {
    override fun invoke() {
        helper.castScreenListener?.onCastFailed("连接设备超时，请重新选择设备")
    }
}
