/*
 * Serves as the WeChat pay callback entry: a transient activity that hands incoming intents to the
 * WeChat SDK for parsing. onCreate builds and registers the IWXAPI before the first handleIntent,
 * and onNewIntent reuses that instance for later deliveries. Only pay-type responses reach
 * WechatPayHelper.handleWxPayResponse, and every callback path ends in finish().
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
 * 微信支付回调入口
 *
 * 收到微信支付响应时转发给 WechatPayHelper。
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    private lateinit var wxApi: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, false)
        wxApi.registerApp(WX_APP_ID)

        // A false result means the SDK did not dispatch to onReq or onResp, so the activity closes
        // itself immediately.
        val handled = wxApi.handleIntent(intent, this)
        TddLogger.d(TAG, "[WXPayCallback] onCreate handled=$handled, intent=$intent")
        if (!handled) finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes getIntent() return this latest delivery instead of the one that first
        // started the activity.
        setIntent(intent)
        val handled = wxApi.handleIntent(intent, this)
        TddLogger.d(TAG, "[WXPayCallback] onNewIntent handled=$handled, intent=$intent")
        if (!handled) finish()
    }

    /**
     * Incoming requests are ignored apart from closing the screen.
     */
    override fun onReq(req: BaseReq) {
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        TddLogger.d(TAG, "[WXPayCallback] onResp type=${resp?.type}, errCode=${resp?.errCode}, errStr=${resp?.errStr}")
        // 将微信支付响应转发给 WechatPayHelper
        if (resp != null && resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Null or non-pay responses skip this call and are only logged above.
            WechatPayHelper.handleWxPayResponse(resp)
        }
        finish()
    }

    companion object {
        private const val TAG = "WXPayEntryActivity"
        private const val WX_APP_ID = "YOUR_WECHAT_APP_ID"
    }
}
