/*
 * Defines one bridge handler that turns a request into a response.
 */
package com.dortavio.tdd.core.view.webview

import android.app.Activity

interface TddBridgeMessageHandler {
    fun onMessage(activity: Activity, request: TddBridgeRequest): TddBridgeResponse
}
