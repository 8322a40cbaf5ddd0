package com.dortavio.tdd.core.constants

/**
 * Intent extras key 常量。
 */
object IntentKeys {
    /**
     * Target page for Main, taken from MAIN_PAGE_HOME (0) or MAIN_PAGE_PROFILE (1); other values
     * are not defined here.
     */
    const val EXTRA_MAIN_TARGET_PAGE = "extra_main_target_page"

    /** 是否允许进入首页时请求 Home 弹窗广告。 */
    const val EXTRA_ALLOW_POPUP_AD_REQUEST_ON_ENTRY = "extra_allow_popup_ad_request_on_entry"

    /** 进入 Main 时跳过 Home 弹窗广告。 */
    const val EXTRA_SKIP_POPUP_AD_ON_ENTRY = "extra_skip_popup_ad_on_entry"

    /** 主界面启动自定义 action。 */
    const val ACTION_MAIN = "com.dortavio.tdd.ACTION_MAIN"

    /** Home 页打开时强制刷新列表数据。 */
    const val EXTRA_FORCE_REFRESH_HOME = "extra_force_refresh_home"

    // ===== Welcome → Main 深度跳转 Extras =====
    /** Welcome 页广告跳转 URL */
    const val EXTRA_WELCOME_SKIP_LINK = "extra_welcome_skip_link"

    /** Welcome 页广告链接类型 */
    const val EXTRA_WELCOME_LINK_TYPE = "extra_welcome_link_type"

    // ===== 弹窗登录标识 =====
    /** 弹窗登录请求 ID */
    const val EXTRA_LOGIN_REQUEST_ID = "extra_login_request_id"

    /** 登录页如何返回 App 的模式（[LOGIN_RETURN_TO_CALLER] | [LOGIN_RETURN_HOME]） */
    const val EXTRA_LOGIN_RETURN_MODE = "extra_login_return_mode"

    /** 登录页打开来源 */
    const val EXTRA_LOGIN_SCENE = "extra_login_scene"

    // ===== Main Activity 目标页面值 =====
    /** 跳转首页 */
    const val MAIN_PAGE_HOME = 0
    /** 跳转「我的」（个人中心） */
    const val MAIN_PAGE_PROFILE = 1

    // ===== 登录返回模式值 =====

    /** 登录成功后返回调用方 */
    const val LOGIN_RETURN_TO_CALLER = 1

    /** 登录成功后返回首页 */
    const val LOGIN_RETURN_HOME = 2
}
