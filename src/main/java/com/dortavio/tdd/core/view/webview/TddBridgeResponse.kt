/*
 * Describes a bridge reply and serializes it as JSON with requestId, code, message, data and
 * keepAlive keys. success always uses code 0. error lets the caller choose the code and leaves
 * data empty and keepAlive false.
 */
package com.dortavio.tdd.core.view.webview

import org.json.JSONException
import org.json.JSONObject

data class TddBridgeResponse(
    val requestId: String?,
    val code: Int,
    val message: String,
    val data: JSONObject = JSONObject(),
    val keepAlive: Boolean = false
) {
    @Throws(JSONException::class)
    fun toJsonString(): String {
        return JSONObject().apply {
            // When requestId is null, org.json removes the key, so the output has no requestId
            // field.
            put("requestId", requestId)
            put("code", code)
            put("message", message)
            // The payload is nested as a JSON object, not as an escaped string.
            put("data", data)
            put("keepAlive", keepAlive)
        }.toString()
    }

    companion object {
        fun success(
            requestId: String?,
            data: JSONObject = JSONObject(),
            message: String = "ok",
            keepAlive: Boolean = false
        ): TddBridgeResponse {
            return TddBridgeResponse(
                requestId = requestId,
                code = 0,
                message = message,
                data = data,
                keepAlive = keepAlive
            )
        }

        fun error(requestId: String?, code: Int, message: String): TddBridgeResponse {
            return TddBridgeResponse(
                requestId = requestId,
                code = code,
                message = message
            )
        }
    }
}
