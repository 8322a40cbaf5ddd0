/*
 * Holds one parsed bridge call, including the URL of the page that sent it.
 */
package com.dortavio.tdd.core.view.webview

import org.json.JSONObject

data class TddBridgeRequest(
    val requestId: String?,
    val handler: String,
    val data: JSONObject,
    val pageUrl: String
)
