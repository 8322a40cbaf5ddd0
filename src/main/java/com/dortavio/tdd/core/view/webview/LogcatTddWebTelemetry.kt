/*
 * Logs WebView page, blocking, external-open, bridge, renderer and debug events under one tag, and
 * passes URLs through sanitizeUrl before they are written. Block events log as warnings, page
 * errors and renderer loss as errors, and the rest at debug level.
 */
package com.dortavio.tdd.core.view.webview

import android.net.Uri
import com.dortavio.tdd.core.util.TddLogger

class LogcatTddWebTelemetry(
    private val tag: String = "TddWebView"
) : TddWebTelemetry {

    // Keeps only scheme, host, port and path so query strings and fragments never reach the log.
    private fun sanitizeUrl(url: String?): String {
        // Null or whitespace-only input is logged as an empty value rather than a placeholder.
        val raw = url?.trim().orEmpty()
        if (raw.isBlank()) return ""
        val parsed = runCatching { Uri.parse(raw) }.getOrNull() ?: return "<invalid-url>"
        val scheme = parsed.scheme.orEmpty()
        val host = parsed.host.orEmpty()
        // Uri reports a missing port as -1, so only an explicit positive port is kept.
        val port = parsed.port.takeIf { it > 0 }?.let { ":$it" }.orEmpty()
        val path = parsed.path.orEmpty()
        return if (scheme.isBlank() || host.isBlank()) "<redacted-url>" else "$scheme://$host$port$path"
    }

    override fun onPageStarted(url: String) {
        TddLogger.d(tag, "onPageStarted url=${sanitizeUrl(url)}")
    }

    override fun onPageFinished(url: String) {
        TddLogger.d(tag, "onPageFinished url=${sanitizeUrl(url)}")
    }

    override fun onPageError(url: String?, code: Int, message: String) {
        TddLogger.e(tag, "onPageError code=$code message=$message url=${sanitizeUrl(url)}")
    }

    override fun onUrlBlocked(url: String, reason: String) {
        TddLogger.w(tag, "onUrlBlocked reason=$reason url=${sanitizeUrl(url)}")
    }

    override fun onExternalOpen(url: String, success: Boolean) {
        TddLogger.d(tag, "onExternalOpen success=$success url=${sanitizeUrl(url)}")
    }

    override fun onBridgeCall(handler: String, pageUrl: String, handled: Boolean) {
        TddLogger.d(tag, "onBridgeCall handler=$handler handled=$handled pageUrl=${sanitizeUrl(pageUrl)}")
    }

    override fun onRendererGone(didCrash: Boolean, priorityAtExit: Int) {
        // This event has no URL, so nothing is sanitized.
        TddLogger.e(tag, "onRendererGone didCrash=$didCrash priorityAtExit=$priorityAtExit")
    }

    override fun onDebug(message: String, throwable: Throwable?) {
        if (throwable == null) {
            TddLogger.d(tag, message)
        } else {
            // The stack trace follows the message on a new line, still at debug level.
            TddLogger.d(tag, "$message\n${throwable.stackTraceToString()}")
        }
    }
}
