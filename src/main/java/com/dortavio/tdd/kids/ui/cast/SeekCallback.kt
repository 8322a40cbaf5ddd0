/*
 * Receives the result of one seek request and logs it. It notifies the helper only while control
 * is still helper.deviceControl by identity and requestToken still equals castControlGeneration.
 * Results that arrive after either value has changed are therefore logged but not reported.
 */
package com.dortavio.tdd.kids.ui.cast

import com.android.cast.dlna.dmc.control.DeviceControl
import com.android.cast.dlna.dmc.control.ServiceActionCallback
import com.dortavio.tdd.core.util.TddLogger

/**
 * 进度跳转回调；仅当控制器和请求代次仍为当前值时才通知结果。
 */
class SeekCallback(
    private val safePosition: Long,
    private val control: DeviceControl,
    private val helper: KidsCastScreenHelper,
    private val requestToken: Long,
) : ServiceActionCallback<Unit>() {
    override fun onSuccess(result: Unit) {
        TddLogger.d("KidsCastScreenHelper", "已跳转到进度: ${safePosition}ms")
        if (control === helper.deviceControl && requestToken == helper.castControlGeneration) {
            helper.notifyCastControlSucceeded("seek", requestToken)
        }
    }

    override fun onFailure(msg: String) {
        TddLogger.e("KidsCastScreenHelper", "跳转进度失败: $msg")
        if (control === helper.deviceControl && requestToken == helper.castControlGeneration) {
            helper.notifyCastControlFailed("seek", msg, requestToken)
        }
    }
}
