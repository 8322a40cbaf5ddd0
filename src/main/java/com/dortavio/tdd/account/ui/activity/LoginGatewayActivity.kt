/*
 * Invisible portrait screen that picks how the user logs in. On the first initView it reads the
 * return mode, scene and request id from the intent. It finishes with RESULT_OK if already logged
 * in; otherwise it asks MobUtils whether one-key verification is possible and runs it. It falls
 * back to PhoneLoginActivity when that is unsupported or fails. A non-OK phone-login result or a
 * back press counts as cancellation, which in the session-expired scene also opens home with a
 * cleared task before finishing.
 */
package com.dortavio.tdd.account.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.FrameLayout

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts

import com.dortavio.tdd.core.auth.MobUtils
import com.dortavio.tdd.core.constants.IntentKeys
import com.dortavio.tdd.core.router.MainRouter
import com.dortavio.tdd.core.util.LoginUtils
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.core.view.base.PortraitActivity

/**
 * 登录入口聚合页。
 */
class LoginGatewayActivity : PortraitActivity() {

    companion object {
        private const val TAG = "LoginGatewayActivity"
        /**
         * Compared against the scene extra without regard to case.
         */
        private const val SESSION_EXPIRED_SCENE = "session_expired"
    }

    /**
     * Enabled from creation, so back always goes through handleLoginCanceled instead of the
     * default finish.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleLoginCanceled()
        }
    }

    /**
     * Used when the intent lacks the extra, and forwarded unchanged to PhoneLoginActivity.
     */
    private var loginReturnMode: Int = IntentKeys.LOGIN_RETURN_TO_CALLER
    private var loginScene: String? = null
    private var loginRequestId: String? = null

    /**
     * Makes sure phone login is launched at most once, and stops one-key verification from
     * starting after it.
     */
    private var phoneLoginLaunched: Boolean = false
    /**
     * Keeps the flow from restarting if initView runs again on the same instance.
     */
    private var flowStarted: Boolean = false

    /**
     * Registered as a field initializer, because registerForActivityResult must be called before
     * the activity is started.
     */
    private val phoneLoginLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            // Any result other than RESULT_OK, including RESULT_CANCELED, is handled as a
            // cancellation.
            handleLoginCanceled()
        }
    }

    /**
     * A blank container, because the gateway shows no UI of its own.
     */
    override fun getLayoutView(): View = FrameLayout(this)

    override fun initView() {
        onBackPressedDispatcher.addCallback(this, backPressCallback)
        // The elvis default covers a null intent.
        loginReturnMode = intent?.getIntExtra(
            "extra_login_return_mode",
            IntentKeys.LOGIN_RETURN_TO_CALLER
        ) ?: IntentKeys.LOGIN_RETURN_TO_CALLER
        loginScene = intent?.getStringExtra("extra_login_scene")
        loginRequestId = intent?.getStringExtra("extra_login_request_id")
        if (flowStarted) return
        flowStarted = true
        startLoginFlow()
    }

    override fun shouldAutoReloadOnLoginRecovered(): Boolean = false

    private fun startLoginFlow() {
        if (LoginUtils.isLoggedIn()) {
            TddLogger.d(TAG, "already logged in, finish gateway")
            setResult(Activity.RESULT_OK)
            finish()
            return
        }
        // The callback can arrive after the activity is finishing or destroyed, so it does nothing
        // in that case.
        MobUtils.preVerify { canOneKey ->
            if (isFinishing || isDestroyed) return@preVerify
            if (canOneKey) {
                performQuickVerify()
            } else {
                TddLogger.d(TAG, "preVerify unsupported, fallback phone login")
                launchPhoneLogin()
            }
        }
    }

    private fun performQuickVerify() {
        if (phoneLoginLaunched) return
        MobUtils.doVerify { success, response, error ->
            if (isFinishing || isDestroyed) return@doVerify
            // Needs both the success flag and a non-null response; anything else logs the error
            // and falls back to phone login.
            if (success && response != null) {
                TddLogger.d(TAG, "quick verify success, finish gateway")
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                TddLogger.e(TAG, "quick verify failed, fallback phone login: $error")
                launchPhoneLogin()
            }
        }
    }

    private fun launchPhoneLogin() {
        if (phoneLoginLaunched) return
        phoneLoginLaunched = true
        // Passes the same three extras on, so phone login keeps the caller's return mode, scene
        // and request id.
        val loginIntent = Intent(this, PhoneLoginActivity::class.java).apply {
            putExtra("extra_login_return_mode", loginReturnMode)
            putExtra("extra_login_scene", loginScene)
            putExtra("extra_login_request_id", loginRequestId)
        }
        phoneLoginLauncher.launch(loginIntent)
    }

    private fun handleLoginCanceled() {
        // Other scenes just finish without calling setResult, so the caller gets the default
        // RESULT_CANCELED.
        if (isSessionExpiredScene()) {
            val launched = MainRouter.openHome(
                context = this,
                forceRefreshHome = true,
                clearTask = true
            )
            TddLogger.d(
                TAG,
                "login canceled in session expired scene, navigate main launched=$launched, requestId=$loginRequestId"
            )
        }
        finish()
    }

    /**
     * A null loginScene gives false, because the nullable equals compares against a non-null
     * constant.
     */
    private fun isSessionExpiredScene(): Boolean = loginScene.equals(SESSION_EXPIRED_SCENE, ignoreCase = true)
}
