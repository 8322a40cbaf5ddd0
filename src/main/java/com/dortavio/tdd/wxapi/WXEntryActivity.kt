/*
 * Receives callbacks from the WeChat SDK in a short-lived activity with no layout of its own. On
 * each launch or re-delivery, it creates and registers an IWXAPI and lets the SDK parse the intent
 * and dispatch to onReq or onResp. Pay-type responses go to WechatPayHelper.handleWxPayResponse,
 * and the activity finishes itself after any request or response.
 */
package com.dortavio.tdd.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.mall.payment.WechatPayHelper
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信 SDK 回调入口
 *
 * 收到微信支付响应时转发给 WechatPayHelper。
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    private lateinit var wxApi: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, false)
        wxApi.registerApp(WX_APP_ID)

        // When handleIntent returns false, neither callback runs, so finishing here keeps an empty
        // activity from staying open.
        val handled = wxApi.handleIntent(intent, this)
        TddLogger.d(TAG, "[WXEntry] onCreate handled=$handled, intent=$intent")
        if (!handled) finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // wxApi is the lateinit instance set in onCreate. This path relies on onCreate having run
        // first on this instance.
        setIntent(intent)
        val handled = wxApi.handleIntent(intent, this)
        TddLogger.d(TAG, "[WXEntry] onNewIntent handled=$handled, intent=$intent")
        if (!handled) finish()
    }

    /**
     * Requests from WeChat are not acted on, so the activity just closes.
     */
    override fun onReq(req: BaseReq) {
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        TddLogger.d(TAG, "[WXEntry] onResp type=${resp?.type}, errCode=${resp?.errCode}, errStr=${resp?.errStr}")
        // 支付响应转发给 WechatPayHelper
        if (resp != null && resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            WechatPayHelper.handleWxPayResponse(resp)
        }
        // Finishing after any response, whether pay, non-pay or null, returns control to the app.
        finish()
    }

    companion object {
        private const val TAG = "WXEntryActivity"
        private const val WX_APP_ID = "YOUR_WECHAT_APP_ID"
    }
}
