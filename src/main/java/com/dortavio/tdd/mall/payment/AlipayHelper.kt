/*
 * Wraps the Alipay SDK for in-app payment. pay calls PayTask.payV2 on a new background thread and
 * passes the returned map to parsePayResult; if the call throws, a synthesized failure map is
 * parsed instead. The resulting PayResult is handed back on the activity's UI thread. registerApp
 * does not depend on pay and need not run first; it calls an SDK registration method through
 * reflection only when that method exists.
 */
package com.dortavio.tdd.mall.payment

import android.app.Activity
import android.content.Context
import com.alipay.sdk.app.PayTask
import com.dortavio.tdd.core.util.TddLogger
import kotlin.concurrent.thread

object AlipayHelper {
    private const val TAG = "AlipayHelper"

    private const val RESULT_STATUS = "resultStatus"
    private const val RESULT_RESULT = "result"
    private const val RESULT_MEMO = "memo"

    // 支付宝 SDK 返回的 resultStatus 状态码
    private const val STATUS_SUCCESS = "9000"
    private const val STATUS_PROCESSING = "8000"
    private const val STATUS_FAILED = "4000"
    private const val STATUS_CANCELED = "6001"
    private const val STATUS_NETWORK_ERROR = "6002"

    data class PayResult(
        val rawStatus: String,
        val memo: String,
        val rawResult: String,
        val rawMap: Map<String, String>,
        val status: Status
    ) {
        enum class Status { SUCCESS, PROCESSING, FAILED, CANCELED, NETWORK_ERROR, UNKNOWN }
    }

    fun registerApp(context: Context, appId: String) {
        // A blank app id skips registration silently, with no log entry.
        if (appId.isBlank()) return

        // 用反射兼容：有就注册，没有就不影响主流程
        runCatching {
            val clazz = Class.forName("com.alipay.sdk.app.AlipayApi")
            val method = clazz.getMethod("registerApp", Context::class.java, String::class.java)
            method.invoke(null, context.applicationContext, appId)
        }.onFailure { e ->
            TddLogger.w(TAG, "registerApp failed or not supported in current sdk", e)
        }
    }

    /**
     * 拉起支付宝 App 支付
     */
    fun pay(
        activity: Activity,
        orderInfo: String,
        isShowPayLoading: Boolean = true,
        callback: (PayResult) -> Unit
    ) {
        // PayV2：调用 payV2 获取返回 map，并根据 resultStatus 判定结果
        thread(name = "alipay-pay-thread") {
            // Any Throwable from PayTask or payV2 is caught here, so the callback is still invoked
            // after a failure.
            val resultMap = try {
                PayTask(activity).payV2(orderInfo, isShowPayLoading)
            } catch (e: Throwable) {
                TddLogger.e(TAG, "payV2 error", e)
                // This map parses to Status.FAILED, with the exception message, or a fixed text,
                // as memo.
                mapOf(
                    RESULT_STATUS to STATUS_FAILED,
                    RESULT_MEMO to (e.message ?: "payV2 error"),
                    RESULT_RESULT to ""
                )
            }

            val result = parsePayResult(resultMap)
            // The callback runs on the main thread once per pay call, whether payV2 returned or
            // threw.
            activity.runOnUiThread { callback(result) }
        }
    }

    private fun parsePayResult(map: Map<String, String>): PayResult {
        // Missing keys become empty strings, so a map without the status key ends up as UNKNOWN.
        val status = map[RESULT_STATUS].orEmpty()
        val memo = map[RESULT_MEMO].orEmpty()
        val result = map[RESULT_RESULT].orEmpty()

        // Only exact string matches count; any other code, including one with surrounding
        // whitespace, maps to UNKNOWN while rawStatus keeps the original text.
        val enumStatus = when (status) {
            STATUS_SUCCESS -> PayResult.Status.SUCCESS
            STATUS_PROCESSING -> PayResult.Status.PROCESSING
            STATUS_FAILED -> PayResult.Status.FAILED
            STATUS_CANCELED -> PayResult.Status.CANCELED
            STATUS_NETWORK_ERROR -> PayResult.Status.NETWORK_ERROR
            else -> PayResult.Status.UNKNOWN
        }

        return PayResult(
            rawStatus = status,
            memo = memo,
            rawResult = result,
            rawMap = map,
            status = enumStatus
        )
    }
}
