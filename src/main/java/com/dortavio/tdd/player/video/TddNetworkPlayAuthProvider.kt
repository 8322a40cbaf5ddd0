/*
 * Requests a playback credential for a video id from the backend and returns it; an unsuccessful
 * response becomes an exception, and the permission-denied code gets its own exception type.
 */
package com.dortavio.tdd.player.video

import com.dortavio.tdd.network.base.ServiceCreator
import com.dortavio.tdd.network.service.KidsService

/**
 * 基于项目网络层的 PlayAuth 提供者。
 *
 * 说明：通过后端接口获取播放凭证，传递 videoId 请求服务端返回 PlayAuthData.playAuth。
 */
object TddNetworkPlayAuthProvider : PlayAuthProvider {

    private const val CODE_PERMISSION_DENIED = "PERMISSION_DENIED"

    /**
     * Built on first access and shared by every later call.
     */
    private val kidsService: KidsService by lazy {
        ServiceCreator.create(KidsService::class.java)
    }

    override suspend fun fetchPlayAuth(videoId: String): String {
        require(videoId.isNotBlank()) { "videoId 不能为空" }

        val response = kidsService.getPlayAuth(videoId)
        if (!response.success) {
            if (response.code == CODE_PERMISSION_DENIED) {
                throw PlayAuthPermissionDeniedException(response.message ?: "无播放权限")
            }
            throw IllegalStateException(response.message ?: "获取 PlayAuth 失败")
        }

        val playAuth = response.data.playAuth
        // A successful response can still carry a blank credential, which is rejected as well.
        if (playAuth.isBlank()) {
            throw IllegalStateException("PlayAuth 为空")
        }
        return playAuth
    }
}
