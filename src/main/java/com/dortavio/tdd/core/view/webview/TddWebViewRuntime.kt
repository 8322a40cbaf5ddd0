/*
 * Process-wide, volatile holders that are visible across threads and can be replaced while the app
 * runs.
 */
package com.dortavio.tdd.core.view.webview

/**
 * 运行期依赖，可在初始化阶段注入。
 */
object TddWebViewRuntime {
    @Volatile
    var telemetry: TddWebTelemetry = NoOpTddWebTelemetry

    @Volatile
    var globalHeadersProvider: (() -> Map<String, String>)? = null

    @Volatile
    var bridgeMessageHandler: TddBridgeMessageHandler? = null
}
