/*
 * Receives web view events: page lifecycle, blocked URLs, external opens, bridge calls, errors,
 * renderer exits and debug output. Every method has an empty body, so an implementation overrides
 * only what it needs.
 */
package com.dortavio.tdd.core.view.webview

interface TddWebTelemetry {
    // 页面生命周期
    fun onPageStarted(url: String) {}
    fun onPageFinished(url: String) {}

    // 安全：被拦截的 URL
    fun onUrlBlocked(url: String, reason: String) {}

    // 外链
    fun onExternalOpen(url: String, success: Boolean) {}

    // JSBridge
    fun onBridgeCall(handler: String, pageUrl: String, handled: Boolean) {}

    // 错误
    fun onPageError(url: String?, code: Int, message: String) {}

    // 渲染进程退出（系统回收/崩溃）
    fun onRendererGone(didCrash: Boolean, priorityAtExit: Int) {}

    // 调试输出（由实现方决定如何呈现）
    fun onDebug(message: String, throwable: Throwable? = null) {}
}
