/*
 * Receives the result of a remote stop that is sent after the local cast session has already been
 * exited. Both outcomes are only logged, and nothing else is changed.
 */
package com.dortavio.tdd.kids.ui.cast

import com.android.cast.dlna.dmc.control.ServiceActionCallback
import com.dortavio.tdd.core.util.TddLogger

internal class RemoteStopCallback : ServiceActionCallback<Unit>() {
    override fun onSuccess(result: Unit) {
        TddLogger.d("KidsCastScreenHelper", "\u672c\u5730\u9000\u51fa\u540e\u8fdc\u7aef\u505c\u6b62\u6210\u529f")
        TddLogger.d("KidsCastStopTrace", "remote stop after local exit success")
    }

    override fun onFailure(msg: String) {
        TddLogger.w("KidsCastScreenHelper", "\u672c\u5730\u9000\u51fa\u540e\u8fdc\u7aef\u505c\u6b62\u5931\u8d25: $msg")
        TddLogger.w("KidsCastStopTrace", "remote stop after local exit failed: $msg")
    }
}
