package com.dortavio.tdd.core.util

/**
 * 预验证管理器
 * 用于跟踪预验证状态
 */
object PreVerifyManager {

    // 预验证是否成功
    private var isPreVerifySuccess = false

    /**
     * 预验证是否成功
     */
    fun isPreVerifySuccess(): Boolean = isPreVerifySuccess

    /**
     * 重置预验证状态
     */
    fun reset() {
        // Held only in memory, so the value goes back to false whenever the process restarts.
        isPreVerifySuccess = false
    }

    /**
     * 设置预验证状态
     *
     * @param success 预验证是否成功
     */
    fun setPreVerifyStatus(success: Boolean) {
        isPreVerifySuccess = success
    }

}
