/*
 * Defines the SharedPreferences key names under which the app stores token data, login state,
 * login-recovery and pre-verify timestamps, privacy consent, cached welcome-screen settings and
 * kids-mode settings. It holds only string constants and no read or write logic. Each string is
 * the actual stored key, so changing one leaves values already saved under the old string
 * unreadable through the new constant.
 */
package com.dortavio.tdd.core.constants

/**
 * SharedPreferences Key 常量。
 */
object SPKeys {
    // Token
    const val KEY_ACCESS_TOKEN = "access_token"
    /**
     * Token entries are stored as separate keys, so code that clears or replaces a token has to
     * handle each key itself.
     */
    const val KEY_REFRESH_TOKEN = "refresh_token"
    const val KEY_EXPIRES_IN = "expires_in"
    const val KEY_TOKEN_TYPE = "token_type"

    /**
     * The stored key string is "token_expire_at", which does not match the constant's name
     * pattern, so code looking up the raw key must use this exact string.
     */
    const val KEY_EXPIRE_AT = "token_expire_at"

    // 用户信息
    const val KEY_USER_ID = "user_id"
    /**
     * This login flag is its own entry, apart from the token keys, so it and the stored tokens can
     * get out of step unless they are written together.
     */
    const val KEY_IS_LOGGED_IN = "is_logged_in"

    // 登录恢复检测
    /** 登录恢复流程最后执行时间戳 */
    const val KEY_LOGIN_RECOVERED_AT = "login_recovered_at"
    /** 运营商预取号最后尝试时间戳 */
    const val KEY_PRE_VERIFY_LAST_ATTEMPT_AT = "pre_verify_last_attempt_at"

    // 隐私协议
    const val KEY_PRIVACY_AGREEMENT_ACCEPTED = "privacy_agreement_accepted"

    // 欢迎页配置
    /** 启屏图 URL */
    const val KEY_WELCOME_START_SCREEN_IMAGE = "welcome_start_screen_image"
    /** 跳过链接 URL */
    const val KEY_WELCOME_SKIP_LINK = "welcome_skip_link"
    /** 是否可以跳过 */
    const val KEY_WELCOME_IS_SKIP = "welcome_is_skip"
    /** 倒计时时间（秒） */
    const val KEY_WELCOME_COUNTDOWN = "welcome_countdown"
    /** 是否展示 */
    const val KEY_WELCOME_IS_DISPLAY = "welcome_is_display"
    /** 资源链接类型 */
    const val KEY_WELCOME_LINK_TYPE = "welcome_link_type"
    /** Welcome 缓存是否可用 */
    const val KEY_WELCOME_CACHE_READY = "welcome_cache_ready"
    /** Welcome 缓存更新时间 */
    const val KEY_WELCOME_CACHE_UPDATED_AT = "welcome_cache_updated_at"

    // 儿童模式
    /** 儿童模式 - 每日学习上限开关 */
    const val KEY_KIDS_DAILY_LIMIT_SWITCH = "kids_daily_limit_switch"
    /** 儿童模式 - 每日学习上限（分钟） */
    const val KEY_KIDS_DAILY_LIMIT_MINUTES = "kids_daily_limit_minutes"
    /** 儿童模式 - 自动播放开关 */
    const val KEY_KIDS_AUTO_PLAY_SWITCH = "kids_auto_play_switch"
    /** 儿童模式 - 累计学习日期 */
    const val KEY_KIDS_STUDY_DAY = "kids_study_day"
    /** 儿童模式 - 累计学习总时长（秒） */
    const val KEY_KIDS_STUDY_TOTAL_SECONDS = "kids_study_total_seconds"
    /** 儿童模式 - 用户昵称缓存（本地兜底） */
    const val KEY_KIDS_USER_NICKNAME = "kids_user_nickname"
    /** 儿童模式 - 用户头像缓存（本地兜底） */
    const val KEY_KIDS_USER_AVATAR = "kids_user_avatar"
}
