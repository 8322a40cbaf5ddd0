/*
 * Builds WeChat Pay requests from order prepay data, launches them through the WeChat open SDK and
 * returns the outcome to the caller on the main thread. pay checks the installed WeChat app,
 * stores the caller's callback in a single shared slot and sends the request. handleWxPayResponse
 * later maps the SDK response to a PayResult and hands it to whatever callback is in that slot,
 * emptying it. buildPayReqParams first tries the typed prepay fields and, if those are incomplete,
 * falls back to parsing the prepay info string as JSON or a query string.
 */
package com.dortavio.tdd.mall.payment

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.network.service.OrderPrepayInfo
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.lang.ref.WeakReference
import java.net.URLDecoder
import org.json.JSONObject

/**
 * 微信支付助手：封装 SDK 注册、拉起支付、回调结果分发。
 */
object WechatPayHelper {

    private const val TAG = "WechatPayHelper"
    private const val DEFAULT_PACKAGE_VALUE = "Sign=WXPay"
    /**
     * Bound to the main looper so callbackOnMain can move callbacks from any other thread onto the
     * main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * When built by buildParamsIfValid, all eight values are non-blank; pay copies them one by one
     * into the SDK's PayReq.
     */
    data class PayReqParams(
        val appId: String,
        val partnerId: String,
        val prepayId: String,
        val nonceStr: String,
        val timeStamp: String,
        val packageValue: String,
        val sign: String,
        val signType: String
    )

    /**
     * errCode is Int.MIN_VALUE and errStr is empty when there is no SDK code, such as when WeChat
     * is not installed or the response is null.
     */
    data class PayResult(
        val status: Status,
        val errCode: Int,
        val errStr: String
    ) {
        enum class Status {
            SUCCESS,
            CANCELED,
            NOT_INSTALLED,
            UNSUPPORTED,
            SEND_FAILED,
            FAILED,
            UNKNOWN
        }
    }

    /**
     * The activity is held weakly so a waiting payment does not keep it alive; it is only used by
     * clearPendingCallbackForOwner for an identity check.
     */
    private data class PendingPayCallback(
        val owner: WeakReference<Activity>,
        val callback: (PayResult) -> Unit
    )

    /**
     * Holds one pending payment at a time: a second pay call replaces the first callback without
     * invoking it. Volatile so a write on one thread is visible to reads on another.
     */
    @Volatile
    private var pendingPayCallback: PendingPayCallback? = null

    /**
     * Creates a new IWXAPI on every call, using the application context rather than the passed
     * one, and registers the app id with it.
     */
    fun registerApp(context: Context, appId: String): IWXAPI {
        return WXAPIFactory.createWXAPI(context.applicationContext, appId, true).apply {
            registerApp(appId)
        }
    }

    fun isWxAppInstalled(context: Context, appId: String): Boolean {
        return registerApp(context, appId).isWXAppInstalled
    }

    fun isWxPaySupported(context: Context, appId: String): Boolean {
        val wxApi = registerApp(context, appId)
        return wxApi.isWXAppInstalled && wxApi.wxAppSupportAPI >= PAY_SUPPORTED_SDK_INT
    }

    fun pay(
        activity: Activity,
        appId: String,
        params: PayReqParams,
        callback: (PayResult) -> Unit
    ): Boolean {
        // Both early exits report through callbackOnMain directly, without touching the pending
        // slot, so an earlier pending callback survives.
        val wxApi = registerApp(activity, appId)
        if (!wxApi.isWXAppInstalled) {
            callbackOnMain(
                callback,
                PayResult(PayResult.Status.NOT_INSTALLED, Int.MIN_VALUE, "")
            )
            return false
        }
        if (wxApi.wxAppSupportAPI < PAY_SUPPORTED_SDK_INT) {
            callbackOnMain(
                callback,
                PayResult(PayResult.Status.UNSUPPORTED, BaseResp.ErrCode.ERR_UNSUPPORT, "微信版本过低，不支持支付")
            )
            return false
        }

        val request = PayReq().apply {
            this.appId = params.appId
            this.partnerId = params.partnerId
            this.prepayId = params.prepayId
            this.nonceStr = params.nonceStr
            this.timeStamp = params.timeStamp
            this.packageValue = params.packageValue
            this.sign = params.sign
            this.signType = params.signType
        }

        // Stored before sendReq so the callback is already in place whenever handleWxPayResponse
        // is called for this request.
        pendingPayCallback = PendingPayCallback(
            owner = WeakReference(activity),
            callback = callback
        )
        val sent = wxApi.sendReq(request)
        TddLogger.d(TAG, "[WechatPay] sendReq sent=$sent, req=$params")
        // On send failure the callback just stored is taken back out and told SEND_FAILED. A true
        // result only means the SDK accepted the request; the payment outcome arrives later.
        if (!sent) {
            dispatchAndClear(
                PayResult(PayResult.Status.SEND_FAILED, BaseResp.ErrCode.ERR_SENT_FAILED, "拉起微信支付失败")
            )
            return false
        }
        return true
    }

    /**
     * Clears the slot only when it belongs to this activity. If the weak reference has already
     * been cleared, get() returns null, which never matches, so the slot is left as is.
     */
    fun clearPendingCallbackForOwner(owner: Activity) {
        val pending = pendingPayCallback ?: return
        if (pending.owner.get() === owner) {
            pendingPayCallback = null
        }
    }

    /**
     * The result goes to whichever callback is pending, whichever activity stored it. A null
     * response is reported as UNKNOWN.
     */
    fun handleWxPayResponse(resp: BaseResp?) {
        if (resp == null) {
            dispatchAndClear(PayResult(PayResult.Status.UNKNOWN, Int.MIN_VALUE, ""))
            return
        }
        // The raw errCode is kept next to the status. For example, ERR_USER_CANCEL gives CANCELED
        // with the SDK's cancel code, and any code not listed gives UNKNOWN.
        val status = when (resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> PayResult.Status.SUCCESS
            BaseResp.ErrCode.ERR_USER_CANCEL -> PayResult.Status.CANCELED
            BaseResp.ErrCode.ERR_AUTH_DENIED, BaseResp.ErrCode.ERR_COMM -> PayResult.Status.FAILED
            BaseResp.ErrCode.ERR_UNSUPPORT -> PayResult.Status.UNSUPPORTED
            BaseResp.ErrCode.ERR_SENT_FAILED -> PayResult.Status.SEND_FAILED
            else -> PayResult.Status.UNKNOWN
        }
        dispatchAndClear(
            PayResult(
                status = status,
                errCode = resp.errCode,
                errStr = resp.errStr.orEmpty()
            )
        )
    }

    fun buildPayReqParams(
        prepay: OrderPrepayInfo?,
        defaultAppId: String,
        defaultMerchantId: String
    ): PayReqParams? {
        val fromFields = buildFromFieldValues(prepay, defaultAppId, defaultMerchantId)
        if (fromFields != null) return fromFields

        // Reached only when the typed fields are missing something. A null prepay or blank info
        // gives an empty map, so the result is null.
        val parsedMap = parseInfoToMap(prepay?.info.orEmpty())
        if (parsedMap.isEmpty()) return null

        val appId = valueOf(parsedMap, "appId", "appid").ifBlank { defaultAppId }
        // The partner id comes from partnerId, partnerid or mchid, in that order, and falls back
        // to defaultMerchantId.
        val partnerId = valueOf(parsedMap, "partnerId", "partnerid", "", "mchid", "").ifBlank {
            defaultMerchantId
        }
        val prepayId = valueOf(parsedMap, "prepayId", "prepayid")
        val nonceStr = valueOf(parsedMap, "nonceStr", "noncestr")
        val timeStamp = valueOf(parsedMap, "timeStamp", "timestamp")
        val packageValue = valueOf(parsedMap, "packageValue", "packageVal", "package")
            .ifBlank { DEFAULT_PACKAGE_VALUE }
        val sign = valueOf(parsedMap, "sign")
        // signType defaults to RSA here and in buildFromFieldValues alike.
        val signType = valueOf(parsedMap, "signType").ifBlank { "RSA" }
        // Returns null if any value is still blank, for example when info has no sign.
        return buildParamsIfValid(
            appId = appId,
            partnerId = partnerId,
            prepayId = prepayId,
            nonceStr = nonceStr,
            timeStamp = timeStamp,
            packageValue = packageValue,
            sign = sign,
            signType = signType
        )
    }

    private fun buildFromFieldValues(
        prepay: OrderPrepayInfo?,
        defaultAppId: String,
        defaultMerchantId: String
    ): PayReqParams? {
        val source = prepay ?: return null
        // For each pair, the camelCase field wins unless it is null or blank. The package value is
        // taken from package, then packageValue, then packageVal, then DEFAULT_PACKAGE_VALUE.
        return buildParamsIfValid(
            appId = source.appId.orPrefer(source.appid).ifBlankOrDefault(defaultAppId),
            partnerId = source.partnerId.orPrefer(source.partnerid).ifBlankOrDefault(defaultMerchantId),
            prepayId = source.prepayId.orPrefer(source.prepayid),
            nonceStr = source.nonceStr.orPrefer(source.noncestr),
            timeStamp = source.timeStamp.orPrefer(source.timestamp),
            packageValue = source.`package`.orPrefer(source.packageValue).orPrefer(source.packageVal)
                .ifBlankOrDefault(DEFAULT_PACKAGE_VALUE),
            sign = source.sign,
            signType = source.signType.ifBlankOrDefault("RSA")
        )
    }

    private fun buildParamsIfValid(
        appId: String?,
        partnerId: String?,
        prepayId: String?,
        nonceStr: String?,
        timeStamp: String?,
        packageValue: String?,
        sign: String?,
        signType: String?
    ): PayReqParams? {
        val safeAppId = appId.orEmpty()
        val safePartnerId = partnerId.orEmpty()
        val safePrepayId = prepayId.orEmpty()
        val safeNonceStr = nonceStr.orEmpty()
        val safeTimeStamp = timeStamp.orEmpty()
        val safePackageValue = packageValue.orEmpty()
        val safeSign = sign.orEmpty()
        val safeSignType = signType.orEmpty()
        // orEmpty turns null into an empty string, so null and blank values are rejected alike.
        // All eight are required.
        if (safeAppId.isBlank() || safePartnerId.isBlank() || safePrepayId.isBlank() ||
            safeNonceStr.isBlank() || safeTimeStamp.isBlank() || safePackageValue.isBlank() ||
            safeSign.isBlank() || safeSignType.isBlank()
        ) {
            return null
        }
        return PayReqParams(
            appId = safeAppId,
            partnerId = safePartnerId,
            prepayId = safePrepayId,
            nonceStr = safeNonceStr,
            timeStamp = safeTimeStamp,
            packageValue = safePackageValue,
            sign = safeSign,
            signType = safeSignType
        )
    }

    /**
     * Only a leading "{" after trimming selects JSON; any other text is read as key=value pairs
     * joined by "&".
     */
    private fun parseInfoToMap(info: String): Map<String, String> {
        val trimmed = info.trim()
        if (trimmed.isBlank()) return emptyMap()
        if (trimmed.startsWith("{")) {
            return parseJsonObjectToMap(trimmed)
        }
        return parseQueryToMap(trimmed)
    }

    private fun parseJsonObjectToMap(content: String): Map<String, String> {
        // Malformed JSON is caught by runCatching and yields an empty map, so buildPayReqParams
        // returns null.
        return runCatching {
            val root = JSONObject(content)
            val result = linkedMapOf<String, String>()
            putJsonKeyIfPresent(root, result, "appId", "appid")
            putJsonKeyIfPresent(root, result, "partnerId", "partnerid", "", "mchid", "")
            putJsonKeyIfPresent(root, result, "prepayId", "prepayid")
            putJsonKeyIfPresent(root, result, "nonceStr", "noncestr")
            putJsonKeyIfPresent(root, result, "timeStamp", "timestamp")
            putJsonKeyIfPresent(root, result, "packageValue", "packageVal", "package")
            putJsonKeyIfPresent(root, result, "sign")
            putJsonKeyIfPresent(root, result, "signType")

            // Nested objects are read after the root, so a key found in prepay, wxPay or wxpay
            // overwrites the root value, and a later nested object overwrites an earlier one.
            listOf("prepay", "wxPay", "wxpay").forEach { nestedKey ->
                val nested = root.optJSONObject(nestedKey) ?: return@forEach
                putJsonKeyIfPresent(nested, result, "appId", "appid")
                putJsonKeyIfPresent(nested, result, "partnerId", "partnerid", "", "mchid", "")
                putJsonKeyIfPresent(nested, result, "prepayId", "prepayid")
                putJsonKeyIfPresent(nested, result, "nonceStr", "noncestr")
                putJsonKeyIfPresent(nested, result, "timeStamp", "timestamp")
                putJsonKeyIfPresent(nested, result, "packageValue", "packageVal", "package")
                putJsonKeyIfPresent(nested, result, "sign")
                putJsonKeyIfPresent(nested, result, "signType")
            }
            result
        }.getOrElse { emptyMap() }
    }

    private fun putJsonKeyIfPresent(
        json: JSONObject,
        map: MutableMap<String, String>,
        vararg keys: String
    ) {
        // Every listed key with a non-blank value is stored, trimmed, under its own name;
        // return@forEach only moves on to the next key. optString renders non-string JSON values
        // as text, so a numeric timestamp is stored as its digits.
        keys.forEach { key ->
            val rawValue = json.optString(key, "")
            if (rawValue.trim().isNotBlank()) {
                map[key] = rawValue.trim()
                return@forEach
            }
        }
    }

    private fun parseQueryToMap(content: String): Map<String, String> {
        // Duplicate keys collapse in toMap, so the last occurrence wins.
        return content.split("&")
            .mapNotNull { pair ->
                val index = pair.indexOf('=')
                // Drops pieces with no "=" (index -1) and pieces that start with "=" (index 0).
                if (index <= 0) return@mapNotNull null
                val key = pair.substring(0, index).trim()
                if (key.isBlank()) return@mapNotNull null
                // Splitting at the first "=" keeps later ones in the value: "a=b=c" gives key a
                // with value "b=c".
                val valueEncoded = pair.substring(index + 1)
                // URLDecoder turns "+" into a space and "%XX" escapes into characters. If decoding
                // throws, the raw text is kept.
                val value = runCatching {
                    URLDecoder.decode(valueEncoded, "UTF-8")
                }.getOrDefault(valueEncoded).trim()
                key to value
            }
            .toMap()
    }

    /**
     * Returns the first non-blank value, trimmed, in key order, or an empty string if none
     * matches.
     */
    private fun valueOf(map: Map<String, String>, vararg keys: String): String {
        keys.forEach { key ->
            val value = map[key].orEmpty().trim()
            if (value.isNotBlank()) return value
        }
        return ""
    }

    /**
     * Returns the receiver unless it is null or blank; other is returned unchecked and may itself
     * be null or blank.
     */
    private inline fun String?.orPrefer(other: String?): String? {
        return if (this.isNullOrBlank()) other else this
    }

    private inline fun String?.ifBlankOrDefault(default: String): String {
        return if (this.isNullOrBlank()) default else this
    }

    private fun callbackOnMain(callback: (PayResult) -> Unit, result: PayResult) {
        // On the main thread the callback runs before this method returns; from any other thread
        // it is posted and runs later.
        if (Looper.getMainLooper().thread === Thread.currentThread()) {
            callback(result)
        } else {
            mainHandler.post { callback(result) }
        }
    }

    /**
     * The slot is emptied before the callback runs, so a response arriving twice reaches the
     * callback only once. A pay call made from inside the callback can store a new callback
     * without it being wiped.
     */
    private fun dispatchAndClear(result: PayResult) {
        val callback = pendingPayCallback?.callback
        pendingPayCallback = null
        if (callback == null) {
            // Reached after clearPendingCallbackForOwner has emptied the slot, for a repeated
            // response, or when no pay call is waiting.
            TddLogger.d(TAG, "[WechatPay] no pending callback, result=$result")
            return
        }
        callbackOnMain(callback, result)
    }

    /**
     * 支持支付所需的最低微信 SDK 版本。
     */
    private const val PAY_SUPPORTED_SDK_INT = 0x22000001
}
