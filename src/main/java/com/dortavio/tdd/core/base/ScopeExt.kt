/*
 * Runs a suspend request in a child coroutine of the receiving scope and passes its result or
 * non-cancellation exception to callbacks, with an optional loading indicator. A second child job
 * shows the indicator only if the request runs longer than the delay. The finally block cancels
 * that job, keeps a shown indicator up for a minimum time, then hides it and runs onFinally.
 * dispatchLoading does each show and hide on the main dispatcher, notifying both the host and the
 * state callback.
 */
package com.dortavio.tdd.core.base

import android.os.SystemClock
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val DEFAULT_LOADING_DELAY_MS = 120L
private const val DEFAULT_MIN_LOADING_SHOW_DURATION_MS = 280L

/**
 * 网络请求扩展：
 * 1) 自动在协程中执行
 * 2) 统一异常捕获
 * 3) 支持加载遮罩策略与自定义回调
 */
fun <T> CoroutineScope.http(
    request: suspend () -> T,
    response: (T) -> Unit,
    error: (Exception) -> Unit,
    loadingPolicy: LoadingPolicy = LoadingPolicy.NONE,
    loadingHost: LoadingHost? = null,
    loadingMessage: String = "",
    loadingDelayMs: Long = DEFAULT_LOADING_DELAY_MS,
    minLoadingShowDurationMs: Long = DEFAULT_MIN_LOADING_SHOW_DURATION_MS,
    onLoadingStateChange: ((Boolean, LoadingPolicy, String) -> Unit)? = null,
    onFinally: (() -> Unit)? = null
) {
    launch {
        var loadingVisible = false
        var loadingStartElapsed = 0L

        // No loading job is started when the policy is NONE or when there is neither a host nor a
        // callback to notify.
        val loadingJob = if (
            loadingPolicy != LoadingPolicy.NONE &&
            (loadingHost != null || onLoadingStateChange != null)
        ) {
            launch {
                val delayMs = loadingDelayMs.coerceAtLeast(0L)
                if (delayMs > 0L) {
                    delay(delayMs)
                }
                // Showing the indicator and setting the flags run together, so a cancel that
                // arrives after the show still leaves loadingVisible true and the indicator gets
                // hidden.
                withContext(NonCancellable) {
                    dispatchLoading(
                        show = true,
                        policy = loadingPolicy,
                        message = loadingMessage,
                        loadingHost = loadingHost,
                        onLoadingStateChange = onLoadingStateChange
                    )
                    loadingVisible = true
                    loadingStartElapsed = SystemClock.elapsedRealtime()
                }
            }
        } else {
            null
        }

        try {
            response(request())
        } catch (throwable: CancellationException) {
            // Cancellation is rethrown so it is never reported through error.
            throw throwable
        } catch (throwable: Exception) {
            throwable.printStackTrace()
            error(throwable)
        } finally {
            // Hide the loading indicator and run onFinally even when cancelled
            withContext(NonCancellable) {
                // Joining first means the show has either finished or never happened before
                // loadingVisible is read. With the defaults, a request ending at 200 ms is shown
                // at 120 ms and has been visible 80 ms, so the hide waits 200 ms more.
                loadingJob?.cancelAndJoin()
                if (loadingVisible) {
                    val elapsedMs = SystemClock.elapsedRealtime() - loadingStartElapsed
                    val remainingMs = (minLoadingShowDurationMs - elapsedMs).coerceAtLeast(0L)
                    if (remainingMs > 0L) {
                        delay(remainingMs)
                    }
                    dispatchLoading(
                        show = false,
                        policy = loadingPolicy,
                        message = loadingMessage,
                        loadingHost = loadingHost,
                        onLoadingStateChange = onLoadingStateChange
                    )
                }
                onFinally?.invoke()
            }
        }
    }
}

/**
 * 以参数形式传入作用域的网络请求：在 [scope] 中执行 [block]，结果交给 [onSuccess]，异常交给 [onError]。
 */
fun <T> http(
    scope: CoroutineScope,
    block: suspend () -> T,
    onSuccess: (T) -> Unit,
    onError: (Throwable) -> Unit
) {
    // Only Exception subclasses reach onError, and other Throwables propagate.
    scope.http(request = block, response = onSuccess, error = { onError(it) })
}

private suspend fun dispatchLoading(
    show: Boolean,
    policy: LoadingPolicy,
    message: String,
    loadingHost: LoadingHost?,
    onLoadingStateChange: ((Boolean, LoadingPolicy, String) -> Unit)?
) {
    // Main.immediate runs inline when already on the main thread instead of dispatching again.
    withContext(Dispatchers.Main.immediate) {
        if (show) {
            loadingHost?.showLoading(policy, message)
        } else {
            loadingHost?.hideLoading(policy)
        }
        onLoadingStateChange?.invoke(show, policy, message)
    }
}
