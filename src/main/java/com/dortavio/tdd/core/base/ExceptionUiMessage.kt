/*
 * Turns a possibly null throwable into text for the user. It first walks down to the deepest
 * cause, then checks that cause's type and message. Network failures yield networkMessage.
 * Messages that carry technical markers yield defaultMessage. Otherwise the cause's own non-blank
 * message is shown, and defaultMessage is the last fallback.
 */
package com.dortavio.tdd.core.base

import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

private const val DEFAULT_NETWORK_ERROR_MESSAGE = "网络异常，请检查网络后重试"

fun Throwable?.toUserFriendlyMessage(
    defaultMessage: String = "请求失败，请稍后重试",
    networkMessage: String = DEFAULT_NETWORK_ERROR_MESSAGE
): String {
    // Classification always uses the innermost cause, so a wrapper whose cause is a
    // ConnectException still counts as a network error.
    val root = rootCause(this)
    val isNetworkError = root.isNetworkException() ||
        hasNetworkMessageKeyword(root)

    return when {
        isNetworkError -> networkMessage
        // This check runs only after the network check, so a timeout message that also mentions
        // IllegalStateException still yields networkMessage.
        hasTechnicalMessageKeyword(root) -> defaultMessage
        else -> root?.message?.takeIf { it.isNotBlank() } ?: defaultMessage
    }
}

/**
 * Any IOException subtype counts, as does a non-IO throwable whose root message holds a network
 * keyword such as "timeout".
 */
fun Throwable?.isNetworkException(): Boolean {
    val root = rootCause(this)
    return root is UnknownHostException ||
        root is ConnectException ||
        root is SocketTimeoutException ||
        root is SSLException ||
        root is IOException ||
        hasNetworkMessageKeyword(root)
}

private fun rootCause(throwable: Throwable?): Throwable? {
    var current = throwable
    // The loop follows at most 10 links. For A→B→C it returns C; for a longer chain it returns the
    // eleventh throwable; for null input it returns null.
    repeat(10) {
        val cause = current?.cause ?: return current ?: throwable
        // A throwable that names itself as its cause ends the walk there.
        if (cause === current) return current
        current = cause
    }
    return current ?: throwable
}

private fun hasNetworkMessageKeyword(throwable: Throwable?): Boolean {
    val message = throwable?.message ?: return false
    return message.contains("Unable to resolve host", ignoreCase = true) ||
        message.contains("No address associated with hostname", ignoreCase = true) ||
        message.contains("failed to connect", ignoreCase = true) ||
        message.contains("connect failed", ignoreCase = true) ||
        message.contains("Network is unreachable", ignoreCase = true) ||
        message.contains("ENETUNREACH", ignoreCase = true) ||
        message.contains("No route to host", ignoreCase = true) ||
        message.contains("Connection refused", ignoreCase = true) ||
        message.contains("timeout", ignoreCase = true)
}

/**
 * Matches exception names and expression-error markers, so raw internals are replaced by
 * defaultMessage.
 */
private fun hasTechnicalMessageKeyword(throwable: Throwable?): Boolean {
    val message = throwable?.message ?: return false
    return message.contains("EL1007E", ignoreCase = true) ||
        message.contains("Property or field", ignoreCase = true) ||
        message.contains("cannot be found on null", ignoreCase = true) ||
        message.contains("NullPointerException", ignoreCase = true) ||
        message.contains("IllegalStateException", ignoreCase = true) ||
        message.contains("IllegalArgumentException", ignoreCase = true) ||
        message.contains("StackTrace", ignoreCase = true)
}
