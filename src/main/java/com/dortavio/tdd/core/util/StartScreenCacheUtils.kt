/*
 * Mirrors a StartScreenData welcome-page configuration into SPUtils keys and reads it back.
 * cacheStartScreenConfig either stores the trimmed fields and sets welcome_cache_ready, or clears
 * them. shouldShowWelcomePage gates on that flag plus the stored display flag, and
 * getWelcomeScreenCacheOrNull builds a WelcomeScreenCache only when that gate passes.
 */
package com.dortavio.tdd.core.util

import com.dortavio.tdd.model.home.StartScreenData

/**
 * 欢迎页配置本地缓存工具。
 *
 * 规则：
 * 1. isDisplay=DISPLAY 时缓存配置；
 * 2. 配置为空或不显示时清除旧缓存。
 */
object StartScreenCacheUtils {

    private const val DISPLAY_FLAG = "DISPLAY"
    private const val SKIP_FLAG = "SKIP"
    private const val DEFAULT_COUNTDOWN_SECONDS = 3

    /**
     * 缓存（或清除）欢迎页配置。
     */
    fun cacheStartScreenConfig(config: StartScreenData?) {
        if (config == null) {
            clearStartScreenCache()
            return
        }

        val normalizedImageUrl = config.startScreenImage?.trim().orEmpty()
        // The comparison ignores case, so display passes; any other value, such as SKIP, clears
        // the cache instead of storing it.
        if (!config.isDisplay.equals(DISPLAY_FLAG, ignoreCase = true)) {
            clearStartScreenCache()
            return
        }

        SPUtils.putBoolean("welcome_cache_ready", true)
        SPUtils.putString("welcome_start_screen_image", normalizedImageUrl)
        // A null countdown falls back to 3, and values below 1 are raised to 1: 0 or -2 become 1,
        // while 5 stays 5.
        SPUtils.putInt(
            "welcome_countdown",
            (config.countdown ?: DEFAULT_COUNTDOWN_SECONDS).coerceAtLeast(1)
        )
        // Stored as the canonical DISPLAY, whatever case arrived.
        SPUtils.putString("welcome_is_display", DISPLAY_FLAG)
        SPUtils.putString("welcome_is_skip", config.isSkip?.trim().orEmpty())
        SPUtils.putString("welcome_link_type", config.linkType?.trim().orEmpty())
        SPUtils.putString("welcome_skip_link", config.skipLink?.trim().orEmpty())
        SPUtils.putLong("welcome_cache_updated_at", System.currentTimeMillis())
    }

    /**
     * 清除欢迎页缓存。
     */
    fun clearStartScreenCache() {
        // The ready flag is written as false rather than removed, so shouldShowWelcomePage fails
        // at its first check.
        SPUtils.putBoolean("welcome_cache_ready", false)
        SPUtils.remove("welcome_start_screen_image")
        SPUtils.remove("welcome_countdown")
        SPUtils.remove("welcome_is_display")
        SPUtils.remove("welcome_is_skip")
        SPUtils.remove("welcome_link_type")
        SPUtils.remove("welcome_skip_link")
        SPUtils.remove("welcome_cache_updated_at")
    }

    /**
     * 是否显示欢迎页。
     *
     * 缓存就绪且 isDisplay=DISPLAY 时显示，
     * 与欢迎页是否可跳过无关。
     */
    fun shouldShowWelcomePage(): Boolean {
        val cacheReady = SPUtils.getBoolean("welcome_cache_ready", false)
        if (!cacheReady) {
            return false
        }
        val isDisplay = SPUtils.getString("welcome_is_display")
        return isDisplay.equals(DISPLAY_FLAG, ignoreCase = true)
    }

    /**
     * 读取欢迎页缓存。
     *
     * @return 可显示欢迎页返回缓存，否则返回 null。
     */
    fun getWelcomeScreenCacheOrNull(): WelcomeScreenCache? {
        if (!shouldShowWelcomePage()) {
            return null
        }
        val imageUrl = SPUtils.getString("welcome_start_screen_image").trim()
        // Clamped again on read, so an absent key gives 3 and a stored value below 1 gives 1.
        val countdown = SPUtils.getInt("welcome_countdown", DEFAULT_COUNTDOWN_SECONDS)
            .coerceAtLeast(1)
        // Only a stored value equal to SKIP, ignoring case, gives true; an empty or any other
        // string gives false.
        val isSkip = SPUtils.getString("welcome_is_skip")
            .equals(SKIP_FLAG, ignoreCase = true)

        return WelcomeScreenCache(
            imageUrl,
            countdown,
            isSkip,
            SPUtils.getString("welcome_link_type").trim(),
            SPUtils.getString("welcome_skip_link").trim()
        )
    }
}
