/*
 * Passes msg unchanged to the listener's onCastFailed, which is skipped when no listener is set.
 */
package com.dortavio.tdd.kids.ui.cast

/**
 * 设置视频 URI 失败时通知投屏失败。
 */
class SetUriFailureAction(
    private val helper: KidsCastScreenHelper,
    private val msg: String,
) : () -> Unit {
    override fun invoke() {
        helper.castScreenListener?.onCastFailed(msg)
    }
}
