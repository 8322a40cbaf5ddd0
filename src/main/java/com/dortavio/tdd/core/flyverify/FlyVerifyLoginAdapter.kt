/*
 * Replaces the FlyVerify one-tap operator login page with a custom layout. onCreate turns on
 * full-screen UI settings, makes the status bar transparent and edge-to-edge, hides the SDK's body
 * and title views, and adds the inflated layout to the SDK container. onResume then wires the
 * custom views to the SDK's own views, which stay hidden. It copies the masked phone number and
 * keeps a local agreement flag. On quick login it ticks the SDK checkbox and clicks the SDK login
 * button, so the SDK still runs the authentication. The agreement text gets clickable spans that
 * open web pages for the operator's terms and the app's policies.
 */
package com.dortavio.tdd.core.flyverify

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.fly.verify.FlyVerify
import cn.fly.verify.datatype.UiSettings
import cn.fly.verify.ui.component.LoginAdapter

import com.dortavio.tdd.core.auth.OperatorUtils
import com.dortavio.tdd.core.constants.H5Urls
import com.dortavio.tdd.core.router.AccountRouter
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.core.util.ToastUtils
import com.dortavio.tdd.core.ui.R
import com.dortavio.tdd.core.view.webview.TddWebViewActivity

class FlyVerifyLoginAdapter : LoginAdapter() {

    companion object { private const val TAG = "FlyVerifyLoginAdapter" }

    private var vgContainer: LinearLayout? = null
    private var btnLogin: Button? = null
    private var tvSecurityPhone: TextView? = null
    private var cbAgreement: CheckBox? = null
    /**
     * Set in init, and onResume returns early while it is still null.
     */
    private var contentView: View? = null

    override fun onCreate() {
        super.onCreate()
        FlyVerify.setUiSettings(UiSettings.Builder().setFullScreen(true).build())
        setImmersiveTheme()
        init()
    }

    private fun init() {
        // The safe cast gives null when the container is not a LinearLayout, and then the custom
        // layout is never added.
        vgContainer = getContainerView() as? LinearLayout
        btnLogin = getLoginBtn()
        tvSecurityPhone = getSecurityPhoneText()
        cbAgreement = getAgreementCheckbox()

        // Only the SDK's visible parts are hidden. The login button and checkbox kept above stay
        // usable from code.
        getBodyView()?.visibility = View.GONE
        getTitlelayout()?.visibility = View.GONE

        // Inflated with no parent, so the MATCH_PARENT params passed to addView decide its size.
        contentView = View.inflate(getActivity(), R.layout.layout_fly_verify_login, null)
        val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        vgContainer?.addView(contentView, lp)
    }

    private fun setImmersiveTheme() {
        val activity = getActivity() ?: return

        @Suppress("DEPRECATION")
        activity.window.decorView.systemUiVisibility = (
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            )

        // Clearing the translucent flag and drawing the bar backgrounds is what lets the
        // transparent status bar color take effect.
        activity.window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        activity.window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        @Suppress("DEPRECATION")
        activity.window.statusBarColor = android.graphics.Color.TRANSPARENT

        vgContainer?.fitsSystemWindows = false

        // On API 28 and above, short-edges cutout mode lets the layout extend into the notch area.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            val layoutParams = activity.window.attributes
            layoutParams.layoutInDisplayCutoutMode =
                android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            activity.window.attributes = layoutParams
        }
    }

    override fun onResume() {
        super.onResume()
        val content = contentView ?: return

        content.findViewById<TextView>(R.id.tvPhone).text = getSecurityPhoneText()?.text

        val ivCheckbox = content.findViewById<ImageView>(R.id.ivCheckbox)
        // This flag is local, so every onResume starts it at false. Coming back from an agreement
        // page therefore shows the box unticked again.
        var isChecked = false
        ivCheckbox.isSelected = isChecked
        ivCheckbox.setOnClickListener {
            isChecked = !isChecked
            ivCheckbox.isSelected = isChecked
        }

        // The custom checkbox state is copied into the SDK's checkbox before its login button is
        // clicked.
        content.findViewById<TextView>(R.id.tvQuickLogin).setOnClickListener {
            if (!isChecked) {
                ToastUtils.show("请阅读并勾选下方使用协议")
                return@setOnClickListener
            }
            cbAgreement?.isChecked = true
            btnLogin?.performClick()
        }

        buildAgreementText(content.findViewById(R.id.tvAgreement))

        content.findViewById<TextView>(R.id.tvOtherPhone).setOnClickListener {
            val activity = getActivity()
            if (activity == null) {
                FlyVerify.finishOAuthPage()
                return@setOnClickListener
            }
            // When the phone login screen starts, the auth page closes 300 ms later. When it fails
            // to start, the failure is logged and the page closes at once.
            if (AccountRouter.openPhoneLogin(activity)) {
                activity.window.decorView.postDelayed({ FlyVerify.finishOAuthPage() }, 300)
            } else {
                TddLogger.e(TAG, "Failed to start PhoneLoginActivity")
                FlyVerify.finishOAuthPage()
            }
        }

        content.findViewById<View>(R.id.iv_quick_close).setOnClickListener {
            FlyVerify.finishOAuthPage()
        }
    }

    private fun buildAgreementText(tvAgreement: TextView) {
        val operatorType = getOperatorType()
        val operatorName = when (operatorType) {
            1 -> "《中国移动认证服务条款》"
            2 -> "《中国联通认证服务条款》"
            3 -> "《中国电信认证服务条款》"
            else -> "《运营商认证服务条款》"
        }
        // The non-null assertion relies on this being called only from onResume, after contentView
        // has been checked.
        contentView!!.findViewById<TextView>(R.id.tvProvider).text = when (operatorType) {
            1 -> "中国移动提供认证服务"
            2 -> "中国联通提供认证服务"
            3 -> "中国电信提供认证服务"
            else -> "运营商提供认证服务"
        }

        val agreementText = "同意$operatorName、《用户注册协议》、《隐私协议》和《儿童隐私协议》，若手机号未注册，我们将自动为您注册。"
        val spannable = SpannableString(agreementText)
        // The theme color is used when there is an activity. A missing activity or a thrown
        // exception falls back to the literal color.
        val linkColor = try {
            getActivity()?.getColor(R.color.main_theme) ?: Color.parseColor("#FDD000")
        } catch (e: Exception) {
            Color.parseColor("#FDD000")
        }

        // The title drops the book-title marks, so "《中国联通认证服务条款》" becomes "中国联通认证服务条款". Operator
        // pages open without the horizontal margin.
        setAgreementClickableSpan(spannable, agreementText, operatorName, linkColor) {
            openAgreement(getOperatorAgreementUrl(operatorType), operatorName.removePrefix("《").removeSuffix("》"))
        }
        setAgreementClickableSpan(spannable, agreementText, "《用户注册协议》", linkColor) {
            openAgreement(H5Urls.TERMS_OF_SERVICE, "用户注册协议", enableHorizontalMargin = true)
        }
        setAgreementClickableSpan(spannable, agreementText, "《隐私协议》", linkColor) {
            openAgreement(H5Urls.PRIVACY_POLICY, "隐私协议", enableHorizontalMargin = true)
        }
        setAgreementClickableSpan(spannable, agreementText, "《儿童隐私协议》", linkColor) {
            openAgreement(H5Urls.CHILD_PRIVACY_POLICY, "儿童隐私协议", enableHorizontalMargin = true)
        }

        tvAgreement.apply {
            text = spannable
            // LinkMovementMethod is needed for the ClickableSpans to receive taps. The transparent
            // highlight hides the press background.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }
    }

    private fun setAgreementClickableSpan(
        spanStr: SpannableString,
        fullText: String,
        targetText: String,
        color: Int,
        onClick: () -> Unit
    ) {
        // Only the first match gets a span. The brackets in "《隐私协议》" keep it from matching inside
        // "《儿童隐私协议》", and a target that is not found gets no span.
        val start = fullText.indexOf(targetText)
        if (start < 0) return
        val end = start + targetText.length
        spanStr.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClick.invoke()
            }
            // Replaces the default link paint with the given color and no underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = color
                ds.isUnderlineText = false
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun openAgreement(
        url: String,
        title: String,
        enableHorizontalMargin: Boolean = false
    ) {
        val activity = getActivity() ?: return
        TddWebViewActivity.actionStart(activity, url, title, enableHorizontalMargin = enableHorizontalMargin)
    }

    /** 运营商类型：1=移动，2=联通，3=电信；无法识别时按移动处理 */
    private fun getOperatorType(): Int {
        // A missing activity, or an operator value of 0 or less, gives 1. A value above 3 passes
        // through and gets the generic names and the default URL.
        val activity = getActivity() ?: return 1
        return OperatorUtils.getCellularOperatorType(activity).takeIf { it > 0 }
            ?: 1
    }

    /**
     * Unknown types fall back to the China Mobile URL, the same default getOperatorType uses.
     */
    private fun getOperatorAgreementUrl(operatorType: Int): String = when (operatorType) {
        1 -> H5Urls.CMCC_AUTH_SERVICE
        2 -> H5Urls.CUCC_AUTH_SERVICE
        3 -> H5Urls.CTCC_AUTH_SERVICE
        else -> H5Urls.CMCC_AUTH_SERVICE
    }
}
