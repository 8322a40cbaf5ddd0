/*
 * Persists login tokens in SPUtils under fixed keys and keeps the login flag in LoginUtils in
 * step. saveTokens writes the response and sets the flag to true; clearTokens removes every key
 * that saveTokens can write and sets it to false. The getters read the access token and user id
 * back.
 */
package com.dortavio.tdd.core.util

import com.dortavio.tdd.model.account.LoginResponse

/**
 * Token管理工具类
 */
object TokenUtils {

    private const val TAG = "TokenUtils"

    /**
     * 保存token信息
     */
    fun saveTokens(loginResponse: LoginResponse) {
        SPUtils.putString("access_token", loginResponse.accessToken)
        SPUtils.putString("refresh_token", loginResponse.refreshToken)
        SPUtils.putString("token_type", loginResponse.tokenType)
        SPUtils.putLong("expires_in", loginResponse.expiresIn)
        // expiresIn is treated as seconds and stored as an absolute time in ms: 7200 gives now +
        // 7,200,000. Zero or a negative value drops any old expiry.
        if (loginResponse.expiresIn > 0) {
            SPUtils.putLong("token_expire_at", System.currentTimeMillis() + loginResponse.expiresIn * 1000)
        } else {
            SPUtils.remove("token_expire_at")
        }
        // A null userId leaves any previously stored user_id in place.
        loginResponse.userId?.let { SPUtils.putLong("user_id", it) }

        LoginUtils.setLoginStatus(true)
        SPUtils.putLong("login_recovered_at", System.currentTimeMillis())
        TddLogger.d(TAG, "Tokens saved successfully, userId: ${loginResponse.userId}")
    }

    /**
     * 清除token信息
     */
    fun clearTokens() {
        SPUtils.remove("access_token")
        SPUtils.remove("refresh_token")
        SPUtils.remove("token_type")
        SPUtils.remove("expires_in")
        SPUtils.remove("token_expire_at")
        SPUtils.remove("user_id")
        SPUtils.remove("login_recovered_at")

        LoginUtils.setLoginStatus(false)
        TddLogger.d(TAG, "Tokens cleared")
    }

    /**
     * 获取访问token
     */
    fun getAccessToken(): String? {
        return SPUtils.getString("access_token")
    }

    /**
     * 获取用户ID
     */
    fun getUserId(): Long {
        // Returns 0 when no user id is stored.
        return SPUtils.getLong("user_id", 0L)
    }
}
