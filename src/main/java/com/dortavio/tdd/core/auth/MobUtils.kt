/*
 * Runs one-tap phone-number login through the FlyVerify SDK, keeping shared state in this
 * singleton: the application context, the login service and an optional OAuth adapter class, all
 * set by init, plus a flag set by submitPolicyGrant. preVerify and doVerify do nothing with the
 * SDK until init and submitPolicyGrant have both been called, and in that case report failure
 * through their callbacks. doVerify opens the OAuth page and sends a result with non-blank token
 * and opToken to submitToServer. submitToServer adds device info, calls the service on an IO
 * coroutine, saves tokens on success and answers on the main thread. Callers get results only
 * through callbacks, never through return values.
 */
package com.dortavio.tdd.core.auth

import android.content.Context
import cn.fly.FlySDK
import cn.fly.verify.FlyVerify
import cn.fly.verify.PreVerifyCallback
import cn.fly.verify.VerifyCallback
import cn.fly.verify.common.exception.VerifyException
import cn.fly.verify.datatype.VerifyResult
import com.dortavio.tdd.core.util.DeviceInfoUtils
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.core.util.TokenUtils
import com.dortavio.tdd.model.account.FlyVerifyRequest
import com.dortavio.tdd.model.account.LoginResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * MobUtils 是一键登录的门面。
 * 预取号和一键登录需要先调用 init 并提交隐私授权，否则直接返回失败。
 */
object MobUtils {

    private const val TAG = "MobUtils"

    /**
     * Null until init. Both isReady and submitToServer refuse to go on while it is null.
     */
    private var flyVerifyService: FlyVerifyService? = null
    private var appContext: Context? = null
    /**
     * When null, doVerify does not call setAdapterClass, so the SDK keeps whatever adapter it
     * already has.
     */
    private var loginAdapterClass: Class<*>? = null
    /**
     * Only submitPolicyGrant sets this to true, and nothing in this object sets it back to false.
     */
    private var policyGranted = false

    /**
     * 保存 Application Context、登录提交接口和可选 OAuth adapter，不直接保存 Activity 引用。
     */
    fun init(context: Context, service: FlyVerifyService, adapterClass: Class<*>? = null) {
        // Calling init again replaces all three values. Leaving out adapterClass therefore clears
        // an adapter set by an earlier call.
        appContext = context.applicationContext
        flyVerifyService = service
        loginAdapterClass = adapterClass
    }

    /**
     * 向 SDK 提交隐私授权通过，并标记 Mob 登录能力可用。
     */
    fun submitPolicyGrant() {
        // The flag is set only after the SDK call returns, so if that call throws, isReady stays
        // false.
        FlySDK.submitPolicyGrantResult(true)
        policyGranted = true
    }

    /**
     * 预取号入口。
     */
    fun preVerify(onPreVerifyResult: (Boolean) -> Unit) {
        // When not ready, the callback gets false at once, on the caller's thread, and the SDK is
        // never called.
        if (!isReady()) {
            TddLogger.e(TAG, "preVerify ignored: MobUtils not initialized after privacy grant")
            onPreVerifyResult(false)
            return
        }
        FlyVerify.preVerify(object : PreVerifyCallback() {
            // The SDK passes no data on success, so the caller only learns true.
            override fun onComplete(data: Void?) {
                TddLogger.d(TAG, "preVerify success")
                onPreVerifyResult(true)
            }

            override fun onFailure(e: VerifyException?) {
                val code = e?.code
                val msg = e?.message
                TddLogger.e(TAG, "preVerify failure: code=$code, msg=$msg")
                onPreVerifyResult(false)
            }
        })
    }

    /**
     * 执行一键登录并拉起 Mob Verify OAuth 页面。验证成功后把 token/opToken/operator 提交给服务端。
     */
    fun doVerify(onLoginResult: (success: Boolean, response: LoginResponse?, errorMessage: String?) -> Unit) {
        if (!isReady()) {
            TddLogger.e(TAG, "MobUtils not initialized, please call init() first")
            onLoginResult(false, null, "MobUtils 未初始化")
            return
        }
        // This runs before every verify call, so the OAuth page opened below uses the adapter from
        // the latest init.
        loginAdapterClass?.let {
            FlyVerify.setAdapterClass(it)
        }
        FlyVerify.verify(object : VerifyCallback() {
            override fun onComplete(verifyResult: VerifyResult?) {
                // The page is closed before the result is checked, so it is dismissed whether the
                // result turns out valid or not.
                FlyVerify.finishOAuthPage()
                // Both tokens must be non-null and non-blank. After this check the compiler treats
                // them as non-null Strings for submitToServer.
                if (verifyResult == null || verifyResult.opToken.isNullOrBlank() || verifyResult.token.isNullOrBlank()) {
                    TddLogger.e(TAG, "doVerify onComplete but result is invalid: verifyResult=$verifyResult")
                    onLoginResult(false, null, "秒验结果无效")
                    return
                }
                TddLogger.d(TAG, "========== FlyVerify SDK Result ==========")
                // Token values are masked in logs, while operator and deviceInfo are logged in
                // full.
                TddLogger.d(TAG, "token: ***")
                TddLogger.d(TAG, "opToken: ***")
                TddLogger.d(TAG, "operator: ${verifyResult.operator}")
                TddLogger.d(TAG, "==========================================")
                submitToServer(
                    token = verifyResult.token,
                    opToken = verifyResult.opToken,
                    operator = verifyResult.operator ?: "",
                    onLoginResult = onLoginResult,
                )
            }

            override fun onOtherLogin() {
                TddLogger.d(TAG, "doVerify onOtherLogin")
                onLoginResult(false, null, "用户选择其他登录方式")
            }

            override fun onUserCanceled() {
                TddLogger.d(TAG, "doVerify onUserCanceled")
                onLoginResult(false, null, "用户取消登录")
            }

            override fun onFailure(e: VerifyException?) {
                val code = e?.code
                val msg = e?.message
                TddLogger.e(TAG, "doVerify failure: code=$code, msg=$msg")
                onLoginResult(false, null, "秒验失败: ${e?.message}")
            }
        })
    }

    private fun submitToServer(
        token: String,
        opToken: String,
        operator: String,
        onLoginResult: (Boolean, LoginResponse?, String?) -> Unit,
    ) {
        // The fields are read again into locals because this runs later, inside an SDK callback.
        // The locals also let the compiler treat them as non-null.
        val context = appContext
        if (context == null) {
            TddLogger.e(TAG, "submitToServer failed: Context is null")
            onLoginResult(false, null, "Context 为空")
            return
        }
        val service = flyVerifyService
        if (service == null) {
            TddLogger.e(TAG, "submitToServer failed: FlyVerifyService is null")
            onLoginResult(false, null, "FlyVerifyService 为空")
            return
        }
        val deviceInfo = DeviceInfoUtils.getDeviceInfo(context)
        val request = FlyVerifyRequest(
            token = token,
            opToken = opToken,
            operator = operator,
            deviceInfo = deviceInfo,
        )
        TddLogger.d(TAG, "========== Submitting to Server ==========")
        TddLogger.d(TAG, "token: ***")
        TddLogger.d(TAG, "opToken: ***")
        TddLogger.d(TAG, "operator: $operator")
        TddLogger.d(TAG, "deviceInfo: $deviceInfo")
        TddLogger.d(TAG, "Starting API call to /api/auth/flyVerify")
        // A fresh scope is created for each call and is not tied to any lifecycle. The callback is
        // moved to Main in both the success and the exception paths.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // submitFlyVerify returns a Result. Server errors come back as its failure, while
                // exceptions it throws go to the catch below.
                val result = service.submitFlyVerify(request)
                withContext(Dispatchers.Main) {
                    result.onSuccess { response ->
                        TddLogger.d(TAG, "========== Server Response Success ==========")
                        TddLogger.d(TAG, "accessToken: ***")
                        TddLogger.d(TAG, "userId: ${response.userId}")
                        // Tokens are stored before the callback runs, so the caller can use them
                        // right away.
                        TokenUtils.saveTokens(response)
                        onLoginResult(true, response, null)
                    }.onFailure { e ->
                        val error = e.message ?: "登录失败"
                        TddLogger.e(TAG, "========== Server Response Failed ==========")
                        TddLogger.e(TAG, "Error: $error")
                        onLoginResult(false, null, error)
                    }
                }
            } catch (e: Exception) {
                TddLogger.e(TAG, "========== Server Request Exception ==========")
                TddLogger.e(TAG, "Exception: ${e.message}", e)
                withContext(Dispatchers.Main) {
                    onLoginResult(false, null, "网络请求失败: ${e.message}")
                }
            }
        }
    }

    private fun isReady(): Boolean {
        // All three conditions are required, so calling init alone or granting policy alone is not
        // enough.
        return policyGranted && flyVerifyService != null && appContext != null
    }
}
