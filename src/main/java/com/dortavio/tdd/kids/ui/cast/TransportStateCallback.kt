/*
 * Created by PositionCallback after a successful progress poll, it stores the reported transport
 * state on the helper. It calls tryDispatchFinishByStopped only for STOPPED, while a failed query
 * is just logged and leaves lastTransportState unchanged.
 */
package com.dortavio.tdd.kids.ui.cast

import com.android.cast.dlna.dmc.control.ServiceActionCallback
import com.dortavio.tdd.core.util.TddLogger
import org.fourthline.cling.support.model.TransportInfo
import org.fourthline.cling.support.model.TransportState

/**
 * 轮询进度后查询传输状态，设备已停止时触发播放结束处理。
 */
class TransportStateCallback(
    private val helper: KidsCastScreenHelper,
) : ServiceActionCallback<TransportInfo>() {
    override fun onSuccess(result: TransportInfo) {
        result.let { transportInfo ->
            val state = transportInfo.currentTransportState
            helper.lastTransportState = state
            if (state == TransportState.STOPPED) {
                helper.tryDispatchFinishByStopped()
            }
        }
    }

    override fun onFailure(msg: String) {
        TddLogger.w("KidsCastScreenHelper", "获取传输状态失败: $msg")
    }
}
