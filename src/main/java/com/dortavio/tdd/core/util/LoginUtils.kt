/*
 * Derives login state from values held in SPUtils: a stored access token plus an is_logged_in
 * flag, which setLoginStatus writes and clearLoginInfo erases. SPUtils must be initialised before
 * any of these methods is called.
 */
package com.dortavio.tdd.core.util

/**
 * 登录状态工具类
 * 专为 TDD App 提供登录状态管理
 */
object LoginUtils {

    /**
     * 检查是否已登录
     * 同时检查有效 Token 和登录状态标记
     */
    fun isLoggedIn(): Boolean {
        val accessToken = SPUtils.getString("access_token")
        val isLoggedIn = SPUtils.getBoolean("is_logged_in", false)
        // Both conditions are needed: a true flag with an empty or missing token still reports
        // false, since getString returns an empty string for absent keys.
        return accessToken.isNotEmpty() && isLoggedIn
    }

    /**
     * 设置登录状态
     * @param isLoggedIn true 表示已登录，false 表示未登录
     */
    fun setLoginStatus(isLoggedIn: Boolean) {
        // Writes only the flag; without an access_token, isLoggedIn stays false even after this
        // sets true.
        SPUtils.putBoolean("is_logged_in", isLoggedIn)
    }

    /**
     * 清除登录信息
     * 登出时调用
     */
    fun clearLoginInfo() {
        // 清除 Token 相关信息
        SPUtils.remove("access_token")
        SPUtils.remove("refresh_token")
        SPUtils.remove("token_type")
        SPUtils.remove("expires_in")
        SPUtils.remove("token_expire_at")
        // 清除用户资料
        SPUtils.remove("user_id")
        SPUtils.remove("kids_user_avatar")
        SPUtils.remove("kids_user_nickname")
        // 清除控制模式信息
        SPUtils.remove("kids_daily_limit_switch")
        SPUtils.remove("kids_daily_limit_minutes")
        SPUtils.remove("kids_auto_play_switch")
        // 清除预验证相关缓存
        SPUtils.remove("pre_verify_last_attempt_at")
        SPUtils.remove("login_recovered_at")
        // 重置登录状态
        SPUtils.putBoolean("is_logged_in", false)
    }
}
