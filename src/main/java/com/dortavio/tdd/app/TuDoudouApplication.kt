/*
 * Sets up process-wide state at startup: logging, preferences and toasts always, and the X5 web
 * view, the Mob login SDK and Bugly only once the stored privacy flag is true.
 * initPrivacyDependentSdks runs its body at most once per process. A coroutine on the main
 * dispatcher collects the auth session event bus for the life of the process. Each session-expired
 * event clears login data, resets pre-verification, shows a toast and opens the home screen. A
 * repeat within two seconds is dropped.
 */
package com.dortavio.tdd.app

import com.dortavio.tdd.core.auth.AuthSessionEvent
import com.dortavio.tdd.core.auth.AuthSessionEventBus
import com.dortavio.tdd.core.auth.MobUtils
import com.dortavio.tdd.core.flyverify.FlyVerifyLoginAdapter
import com.dortavio.tdd.core.router.MainRouter
import com.dortavio.tdd.core.util.LoginUtils
import com.dortavio.tdd.core.util.PreVerifyManager
import com.dortavio.tdd.core.util.SPUtils
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.core.util.ToastUtils
import com.dortavio.tdd.network.base.ServiceCreator
import com.dortavio.tdd.network.service.FlyVerifyServiceImpl
import com.dortavio.tdd.network.service.LoginService
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.smtt.sdk.QbSdk
import com.tencent.vasdolly.helper.ChannelReaderUtil
import dagger.hilt.android.HiltAndroidApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@HiltAndroidApp
class TuDoudouApplication : Hilt_TuDoudouApplication() {
    /**
     * Set before any SDK step runs, so any later call returns at once, even if an earlier step
     * threw.
     */
    private var privacyDependentSdksInitialized = false
    /**
     * Epoch millis of the last expired event acted on; starting at 0 lets the first event always
     * pass the cooldown.
     */
    private var lastSessionExpiredHandledAt = 0L
    /**
     * SupervisorJob keeps a failing child, such as the Bugly log coroutine, from cancelling the
     * event collector. Main.immediate keeps collection, and so every read and write of
     * lastSessionExpiredHandledAt, on the main thread.
     */
    private val appScope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())

    override fun onCreate() {
        super.onCreate()
        TddLogger.init(false)
        // Must run before the privacy flag is read below.
        SPUtils.init(applicationContext)
        ToastUtils.init(this)
        // A missing key reads as false, so the SDKs stay uninitialised until consent is stored.
        val privacyAccepted = SPUtils.getBoolean("privacy_agreement_accepted", false)
        if (privacyAccepted) {
            initPrivacyDependentSdks()
        }
        observeAuthSessionEvents()
    }

    fun initPrivacyDependentSdks() {
        if (privacyDependentSdksInitialized) return
        privacyDependentSdksInitialized = true
        initX5WebView()
        // The policy grant is submitted before MobUtils.init is called.
        MobUtils.submitPolicyGrant()
        val loginService = ServiceCreator.create(LoginService::class.java)
        val flyVerifyService = FlyVerifyServiceImpl(loginService)
        MobUtils.init(applicationContext, flyVerifyService, FlyVerifyLoginAdapter::class.java)
        initBugly()
    }

    private fun observeAuthSessionEvents() {
        // Collecting never completes on its own, and appScope is never cancelled here, so this
        // runs for the whole process.
        appScope.launch {
            AuthSessionEventBus.events.collect { event ->
                if (event is AuthSessionEvent.SessionExpired) {
                    handleSessionExpired(event)
                }
            }
        }
    }

    private fun handleSessionExpired(event: AuthSessionEvent.SessionExpired) {
        val now = System.currentTimeMillis()
        // Example with cooldown 2000: handled at t=1000; an event at 2500 gives 1500 < 2000 and is
        // ignored; one at 3100 gives 2100 and is handled.
        if (now - lastSessionExpiredHandledAt < SESSION_EXPIRED_HANDLE_COOLDOWN_MS) {
            TddLogger.d(
                TAG,
                "[AuthSession] ignore duplicated expired event in cooldown source=${event.source}, code=${event.code}"
            )
            return
        }
        lastSessionExpiredHandledAt = now

        // Stored login data is cleared before the toast and navigation.
        LoginUtils.clearLoginInfo()
        PreVerifyManager.reset()

        // A null or blank server message falls back to the fixed text.
        val message = event.message?.takeIf { it.isNotBlank() } ?: "登录信息已失效"
        ToastUtils.show(message)

        // Used only in the log line below; it is not passed to the router.
        val traceId = "session_expired_${now}"
        val launched = MainRouter.openHome(
            this,
            true,
            true
        )
        TddLogger.e(
            TAG,
            "[AuthSession] session expired navigate main source=${event.source}, code=${event.code}, requestId=$traceId, launched=$launched"
        )
    }

    private fun initX5WebView() {
        val map = HashMap<String, Any>()
        map["use_speedy_classloader"] = true
        map["use_dexloader_service"] = true
        QbSdk.initTbsSettings(map)
        QbSdk.initX5Environment(applicationContext, object : QbSdk.PreInitCallback {
            override fun onCoreInitFinished() {
                TddLogger.d(TAG, "[X5] X5 内核初始化完成")
            }
            override fun onViewInitFinished(success: Boolean) {
                TddLogger.d(
                    TAG,
                    "[X5] X5 内核加载${if (success) "成功" else "失败，使用系统内核"}"
                )
            }
        })
    }

    private fun initBugly() {
        // A read that throws, returns null or is blank falls back to "official".
        val channel = runCatching { ChannelReaderUtil.getChannel(applicationContext) }
            .getOrNull()
            ?.takeIf { it.isNotBlank() }
            ?: "official"

        val strategy = CrashReport.UserStrategy(applicationContext).apply {
            setAppChannel(channel)
            setAppVersion("1.0.3")
        }
        CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false, strategy)

        // If this call throws, the log records false.
        val lastSessionCrash = runCatching { CrashReport.isLastSessionCrash() }.getOrDefault(false)
        TddLogger.d(
            TAG,
            "[Bugly] init appId=YOUR_BUGLY_APP_ID, channel=$channel, debug=false, lastSessionCrash=$lastSessionCrash"
        )

        // This only logs after 12 seconds; it does not start any upload itself.
        appScope.launch {
            delay(BUGLY_UPLOAD_HINT_DELAY_MS)
            TddLogger.d(
                TAG,
                "[Bugly] startup upload hint: app resumed ${BUGLY_UPLOAD_HINT_DELAY_MS}ms after init," +
                    " if previous run crashed and network is available, Bugly may upload cached crash now."
            )
        }
    }

    companion object {
        private const val TAG = "TuDoudouApplication"
        private const val BUGLY_UPLOAD_HINT_DELAY_MS = 12_000L
        private const val SESSION_EXPIRED_HANDLE_COOLDOWN_MS = 2_000L
    }
}
