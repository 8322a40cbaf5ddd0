/*
 * Holds the settings for opening one page: the start URL and title, host, scheme and package
 * rules, request headers, bridge setup, cookie and user-agent options.
 */
package com.dortavio.tdd.core.view.webview

/**
 * Defaults are restrictive: HTTP is off, a host whitelist is required, third-party cookies are off
 * and no extra hosts or packages are allowed, while the bridge is on.
 */
data class TddWebLaunchParams(
    val url: String,
    val title: String? = null,
    val enableHorizontalMargin: Boolean = false,
    val allowedHosts: List<String> = emptyList(),
    val requestHeaders: Map<String, String> = emptyMap(),
    val allowedExternalSchemes: List<String> = DEFAULT_EXTERNAL_SCHEMES,
    val allowedExternalPackages: List<String> = emptyList(),
    val allowHttp: Boolean = false,
    val requireHostWhitelist: Boolean = true,
    val enableJsBridge: Boolean = true,
    val bridgeNamespace: String = DEFAULT_BRIDGE_NAMESPACE,
    val allowThirdPartyCookies: Boolean = false,
    val appendUserAgent: String = DEFAULT_APPEND_UA
) {
    companion object {
        const val DEFAULT_BRIDGE_NAMESPACE = "TDDWebBridge"
        // 默认允许的外链协议：电话/短信/邮件/地图/应用市场及国内常见应用协议
        val DEFAULT_EXTERNAL_SCHEMES = listOf(
            "tel", "mailto", "sms", "mms", "geo", "market", "intent",
            "weixin", "alipays", "alipay", "mqqapi", "tmall", "taobao", "jd"
        )
        // 默认追加到 User-Agent 的标识
        const val DEFAULT_APPEND_UA = "tudoudou-tdd-webview"
    }
}
