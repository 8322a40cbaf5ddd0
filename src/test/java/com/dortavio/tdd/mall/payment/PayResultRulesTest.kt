/*
 * Tests payment result handling. Alipay result codes are mapped to outcomes through AlipayHelper's
 * private parser, reached by reflection. WeChat prepay parameters are built from explicit fields,
 * from a JSON info string or from a query-string info. The WeChat callback activity's response is
 * handed to a pending callback, which the test installs by reflection.
 */
package com.dortavio.tdd.mall.payment

import android.app.Activity
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.network.service.OrderPrepayInfo
import com.dortavio.tdd.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelpay.PayResp
import java.lang.ref.WeakReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Alipay/WeChat pay results and WeChat prepay parsing. */
@RunWith(RobolectricTestRunner::class)
class PayResultRulesTest {

    /**
     * Logging is set up before every test.
     */
    @Before fun setUp() = TddLogger.init(true)

    /**
     * parsePayResult is private, so it is looked up and made accessible. The AlipayHelper object
     * itself is the receiver for invoke. A null code gives an empty map, which has no resultStatus
     * key.
     */
    private fun alipayStatus(code: String?): AlipayHelper.PayResult.Status {
        val parse = AlipayHelper::class.java.getDeclaredMethod("parsePayResult", Map::class.java)
        parse.isAccessible = true
        val map = if (code == null) emptyMap() else mapOf("resultStatus" to code, "memo" to "m")
        return (parse.invoke(AlipayHelper, map) as AlipayHelper.PayResult).status
    }

    /**
     * Only 9000, 8000, 4000, 6001 and 6002 have their own outcome. Any other code, or a missing
     * one, gives UNKNOWN.
     */
    @Test fun alipayResultStatusCodesMapToOutcomes() {
        assertEquals(AlipayHelper.PayResult.Status.SUCCESS, alipayStatus("9000"))
        assertEquals(AlipayHelper.PayResult.Status.PROCESSING, alipayStatus("8000"))
        assertEquals(AlipayHelper.PayResult.Status.FAILED, alipayStatus("4000"))
        assertEquals(AlipayHelper.PayResult.Status.CANCELED, alipayStatus("6001"))
        assertEquals(AlipayHelper.PayResult.Status.NETWORK_ERROR, alipayStatus("6002"))
        assertEquals(AlipayHelper.PayResult.Status.UNKNOWN, alipayStatus("5000"))
        assertEquals(AlipayHelper.PayResult.Status.UNKNOWN, alipayStatus(null))
    }

    /**
     * The default app id and merchant id are used only when the prepay info does not carry its
     * own.
     */
    @Test fun wechatPrepayFromFieldsInfoJsonOrQueryString() {
        val fromFields = WechatPayHelper.buildPayReqParams(
            OrderPrepayInfo(appid = "wxA", partnerid = "P1", prepayid = "PR1", noncestr = "n", timestamp = "1700", sign = "S"),
            "defApp", "defMch"
        )!!
        // Explicit fields are used as given. The package value defaults to Sign=WXPay and the sign
        // type to RSA.
        assertEquals(listOf("wxA", "P1", "PR1", "n", "1700", "Sign=WXPay", "S", "RSA"), fromFields.toList())

        val fromJson = WechatPayHelper.buildPayReqParams(
            OrderPrepayInfo(info = """{"prepay":{"prepayid":"PR2","noncestr":"n2","timestamp":"1701","package":"Sign=WXPay","sign":"S2","signType":"HMAC-SHA256"}}"""),
            "defApp", "defMch"
        )!!
        // The JSON has no appid or partnerid, so the defaults fill them in. The nested prepay
        // object supplies the rest, including its own sign type.
        assertEquals(listOf("defApp", "defMch", "PR2", "n2", "1701", "Sign=WXPay", "S2", "HMAC-SHA256"), fromJson.toList())

        val fromQuery = WechatPayHelper.buildPayReqParams(
            OrderPrepayInfo(info = "appid=wxQ&partnerid=P3&prepayid=PR3&noncestr=n3&timestamp=1702&sign=a%2Bb"),
            "defApp", "defMch"
        )!!
        assertEquals("wxQ", fromQuery.appId)
        // Query-string values are URL-decoded, so %2B becomes a plus sign.
        assertEquals("a+b", fromQuery.sign)

        // Without a sign (or a prepay id) no request can be built.
        assertNull(WechatPayHelper.buildPayReqParams(OrderPrepayInfo(info = "prepayid=PR4&noncestr=n&timestamp=1"), "a", "m"))
        // Null prepay info gives null, with no exception.
        assertNull(WechatPayHelper.buildPayReqParams(null, "a", "m"))
    }

    /**
     * Puts the fields in a fixed order so one assertion can compare them all.
     */
    private fun WechatPayHelper.PayReqParams.toList() =
        listOf(appId, partnerId, prepayId, nonceStr, timeStamp, packageValue, sign, signType)

    /**
     * Each WeChat errCode must reach the waiting callback as the matching status, together with
     * the original code.
     */
    @Test fun wechatCallbackActivityHandsTheResultToTheWaitingPayment() {
        // create() is enough to call onResp directly.
        val entry = Robolectric.buildActivity(WXPayEntryActivity::class.java).create().get()
        val expected = mapOf(
            0 to WechatPayHelper.PayResult.Status.SUCCESS,
            -1 to WechatPayHelper.PayResult.Status.FAILED,
            -2 to WechatPayHelper.PayResult.Status.CANCELED,
            -3 to WechatPayHelper.PayResult.Status.SEND_FAILED,
            -5 to WechatPayHelper.PayResult.Status.UNSUPPORTED,
        )
        expected.forEach { (code, status) ->
            var result: WechatPayHelper.PayResult? = null
            // A new pending callback is installed in every round, so each response is caught by
            // its own local result.
            setPendingCallback(entry) { result = it }
            entry.onResp(PayResp().apply { errCode = code; errStr = "e$code" })
            assertEquals(status, result?.status)
            assertEquals(code, result?.errCode)
        }
    }

    /** Stands for a payment waiting on WeChat (pay() registers it only once the app accepted the request). */
    private fun setPendingCallback(owner: Activity, callback: (WechatPayHelper.PayResult) -> Unit) {
        // The JVM binary name of the nested class, with $ as the separator. Its constructor takes
        // a WeakReference to the owning activity and the callback function.
        val type = Class.forName("com.dortavio.tdd.mall.payment.WechatPayHelper\$PendingPayCallback")
        val ctor = type.getDeclaredConstructor(WeakReference::class.java, Function1::class.java)
        ctor.isAccessible = true
        // The private field on the WechatPayHelper object is replaced, with the object itself as
        // the receiver.
        val field = WechatPayHelper::class.java.getDeclaredField("pendingPayCallback")
        field.isAccessible = true
        field.set(WechatPayHelper, ctor.newInstance(WeakReference(owner), callback))
    }
}
