/*
 * Splash screen that gates the app on a stored privacy-agreement flag. initView reads the flag: if
 * it is already accepted, the screen routes on at once; otherwise it shows a non-cancelable dialog
 * whose message embeds two tappable links built from one constant string. Accepting stores the
 * flag, starts the privacy-dependent SDK setup on the application, then routes, while declining
 * closes the task's activities. Routing picks the welcome page or the main page, starts it without
 * animation and finishes the splash.
 */
package com.dortavio.tdd.app.ui.activity

import android.app.ActivityOptions
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import androidx.core.content.ContextCompat
import com.dortavio.tdd.app.R
import com.dortavio.tdd.app.TuDoudouApplication
import com.dortavio.tdd.app.databinding.ActivitySplashBinding
import com.dortavio.tdd.core.util.CommonAlertDialog
import com.dortavio.tdd.core.util.SPUtils
import com.dortavio.tdd.core.util.StartScreenCacheUtils
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.core.view.base.PortraitActivity
import com.dortavio.tdd.core.view.webview.TddWebViewActivity

/**
 * 开屏页。
 * 检查隐私政策同意状态，未同意则展示弹窗。
 * 通过 [StartScreenCacheUtils] 判定走 Welcome 还是 MainActivity。
 */
class SplashActivity : PortraitActivity() {

    /**
     * Assigned in getLayoutView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivitySplashBinding

    override fun getLayoutView(): View {
        binding = ActivitySplashBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        // The flag defaults to false, so on a fresh install the dialog is shown; it only becomes
        // true in the dialog's positive callback.
        if (SPUtils.getBoolean("privacy_agreement_accepted", false)) {
            routeToNextPage()
        } else {
            showPrivacyAgreementDialog()
        }
    }

    override fun initData() {

    }

    override fun shouldApplySystemBarInsetsPadding(): Boolean = false

    private fun showPrivacyAgreementDialog() {
        // With cancelable = false the two buttons are the only way out; the positive path writes
        // the flag before routing, so the next launch skips the dialog.
        CommonAlertDialog.show(
            context = this,
            title = "温馨提示",
            message = buildPrivacyAgreementMessage(),
            messageTextStyleRes = R.style.TextRegular13_333,
            positiveText = "同意",
            negativeText = "不同意",
            cancelable = false,
            onPositiveClick = {
                // 同意后才允许初始化隐私敏感 SDK
                SPUtils.putBoolean("privacy_agreement_accepted", true)
                (application as? TuDoudouApplication)?.initPrivacyDependentSdks()
                routeToNextPage()
            },
            onNegativeClick = {
                finishAffinity()
            }
        )
    }

    private fun buildPrivacyAgreementMessage(): CharSequence {
        // One resolved color is shared by both link spans.
        val linkColor = ContextCompat.getColor(this, R.color.main_theme)
        val spannableString = SpannableString(PRIVACY_AGREEMENT_MESSAGE)

        // Each span opens the web view activity at its own page with the title bar shown.
        setAgreementClickableSpan(spannableString, "《服务协议》", linkColor) {
            TddWebViewActivity.actionStart(
                this@SplashActivity,
                "https://h5.example/#/terms-of-service",
                "用户服务协议",
                showTitleBar = true
            )
        }
        setAgreementClickableSpan(spannableString, "《隐私政策》", linkColor) {
            TddWebViewActivity.actionStart(
                this@SplashActivity,
                "https://h5.example/#/privacy-policy",
                "用户隐私政策",
                showTitleBar = true
            )
        }
        return spannableString
    }

    private fun setAgreementClickableSpan(
        spannableString: SpannableString,
        targetText: String,
        textColor: Int,
        action: () -> Unit
    ) {
        // Offsets are taken from the constant, so they only match while
        // buildPrivacyAgreementMessage wraps this same string.
        // indexOf finds only the first occurrence, so only the first 《服务协议》 and 《隐私政策》 in the
        // message become links; the later repeats stay plain text.
        val start = PRIVACY_AGREEMENT_MESSAGE.indexOf(targetText)
        // A missing target leaves the message unlinked rather than failing; for a found target,
        // 《服务协议》 is six characters, so end = start + 6.
        if (start < 0) return
        val end = start + targetText.length
        spannableString.setSpan(
            AgreementClickableSpan(action, textColor),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * 决定进入 [WelcomeActivity] 还是 [MainActivity]；进入 MainActivity 时通过 extra
     * 告诉它本次进入允许请求一次弹窗广告。
     */
    private fun routeToNextPage() {
        // Logged so the chosen route can be traced.
        val showWelcome = StartScreenCacheUtils.shouldShowWelcomePage()
        TddLogger.d(TAG, "[Splash] shouldShowWelcome=$showWelcome")

        if (showWelcome) {
            startActivity(
                Intent(this, WelcomeActivity::class.java),
                ActivityOptions.makeCustomAnimation(this, 0, 0).toBundle()
            )
        } else {
            startActivity(
                Intent(this, MainActivity::class.java).apply {
                    // Only the main-page route carries this extra; the welcome route starts
                    // without it.
                    putExtra("extra_allow_popup_ad_request_on_entry", true)
                },
                ActivityOptions.makeCustomAnimation(this, 0, 0).toBundle()
            )
        }
        // Zero animations are requested around finish() as well as through the launch options, so
        // neither the new page's entry nor the splash's exit is animated.
        overridePendingTransition(0, 0)
        finish()
        overridePendingTransition(0, 0)
    }

    companion object {
        /**
         * Tag used by the route log in routeToNextPage.
         */
        private const val TAG = "SplashActivity"
        /** 隐私协议弹框提示语 */
        private const val PRIVACY_AGREEMENT_MESSAGE =
            "感谢您使用逗识APP，在您使用本软件过程中，我们可能会对您的部分个人信息进行收集、使用和共享。" +
                    "请您仔细阅读《服务协议》与《隐私政策》，并确定完全了解我们对您个人信息的处理规则。" +
                    "如您同意《服务协议》与《隐私政策》，请点击 “同意”开始使用逗识， 我们会尽全力保护您的个人信息安全。"
    }

}
