/*
 * Behaves like PauseForDeviceSwitchAction: each invoke calls onResult with false.
 */
package com.dortavio.tdd.kids.ui.cast

/**
 * 切换设备前暂停失败时回报结果 false。
 */
class PauseForDeviceSwitchFallbackAction(
    private val onResult: (Boolean) -> Unit,
    ) : () -> Unit {
    override fun invoke() {
        onResult(false)
    }
}
