/*
 * Runs a phone-number sign-in screen: the user ticks an agreement checkbox, enters a number and
 * taps the get-code button, which validates the input and asks PhoneLoginViewModel to send a code.
 * The activity observes the view model's uiState, mirrors loading onto the button and a modal
 * loader, and toasts errors. On a success flag it resets the view model state and launches
 * VerifyCodeActivity for a result. Return mode, scene and request id read from the launching
 * intent are forwarded to that screen, and an OK result from it is passed back to this activity's
 * caller.
 */
package com.dortavio.tdd.account.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.dortavio.tdd.account.databinding.ActivityPhoneLoginBinding
import com.dortavio.tdd.account.presentation.viewmodel.PhoneLoginViewModel
import com.dortavio.tdd.core.base.LoadingPolicy
import com.dortavio.tdd.core.constants.IntentKeys
import com.dortavio.tdd.core.util.ToastUtils
import com.dortavio.tdd.core.view.webview.TddWebViewActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * 手机登录页面Activity
 * 手机验证码登录功能
 */
@AndroidEntryPoint
class PhoneLoginActivity : Hilt_PhoneLoginActivity() {
    
    private lateinit var binding: ActivityPhoneLoginBinding
    private val viewModel: PhoneLoginViewModel by viewModels()
    
    /**
     * Mirrors state.loading from the observer, so handleLoginClick ignores taps while a send is in
     * flight.
     */
    private var isSendingCode = false // 防止重复发送验证码
    /**
     * Set when navigation starts and cleared only in the verifyCodeLauncher callback, so repeated
     * success emissions cannot open a second verify screen.
     */
    private var isNavigatingToVerifyCode = false // 防止重复跳转验证码页面
    private var loginReturnMode: Int = IntentKeys.LOGIN_RETURN_HOME
    private var loginScene: String? = null
    private var loginRequestId: String? = null

    companion object {
        /**
         * Starts with no extras, so initView falls back to LOGIN_RETURN_HOME and a null scene and
         * request id.
         */
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, PhoneLoginActivity::class.java))
        }
    }
    
    override fun getLayoutView(): View {
        binding = ActivityPhoneLoginBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        // A missing extra yields the default value, and the elvis operator covers a null intent.
        loginReturnMode = intent?.getIntExtra(
            "extra_login_return_mode",
            IntentKeys.LOGIN_RETURN_HOME
        ) ?: IntentKeys.LOGIN_RETURN_HOME
        loginScene = intent?.getStringExtra("extra_login_scene")
        loginRequestId = intent?.getStringExtra("extra_login_request_id")
        // Registers the observer with this activity as lifecycle owner.
        observeUiState()
    }
    
    override fun setupViews() {
        // 设置点击事件
        binding.ivBack.setOnClickListener {
            finish()
        }

        // 协议文本
        setupAgreementText()

        // 协议复选框
        binding.ivCheckbox.setOnClickListener {
            binding.ivCheckbox.isSelected = !binding.ivCheckbox.isSelected
        }

        // 获取验证码按钮
        var lastClickTime = 0L
        // lastClickTime lives in the listener's closure and drops taps within 800 ms of the last
        // handled one. For example, after a tap handled at 1000, a tap at 1500 is ignored (500 <
        // 800) and a tap at 1900 passes. The time is updated even when validation fails.
        binding.btnGetCode.setOnClickListener {
            val now = System.currentTimeMillis()
            // 避免频繁点击
            if (now - lastClickTime < 800) return@setOnClickListener

            handleLoginClick()
            lastClickTime = System.currentTimeMillis()
        }
    }
    
    /**
     * 观察UI状态
     */
    private fun observeUiState() {
        // Each emission reapplies every field. The success branch runs again on any emission while
        // sendCodeSuccess stays true, which is why isNavigatingToVerifyCode guards it.
        viewModel.uiState.observe(this) { state ->
            // 处理加载状态
            isSendingCode = state.loading
            binding.btnGetCode.isEnabled = !state.loading
            binding.btnGetCode.alpha = if (state.loading) 0.6f else 1.0f
            binding.btnGetCode.text = if (state.loading) "发送中..." else "获取验证码"

            if (state.loading) {
                showLoading(LoadingPolicy.MODAL)
            } else {
                hideLoading(LoadingPolicy.MODAL)
            }

            // 处理发送成功
            if (state.sendCodeSuccess) {
                handleSendCodeSuccess()
            }

            // 处理错误信息
            state.error?.let {
                showError(it)
            }
        }
    }
    
    /**
     * 处理登录点击
     */
    private fun handleLoginClick() {
        // Checks run in order: in-flight send, agreement checkbox, then phone format. Each failure
        // after the first shows a toast.
        if (isSendingCode) return

        // 验证协议
        if (!binding.ivCheckbox.isSelected) {
            ToastUtils.show("请先同意相关协议")
            return
        }

        // 验证手机号
        val phone = binding.etPhone.text.toString().trim()
        if (!validatePhone(phone)) {
            return
        }

        viewModel.sendAuthCode(phone)
    }

    /**
     * 处理发送验证码成功
     */
    private fun handleSendCodeSuccess() {
        if (isNavigatingToVerifyCode) return // 防止重复跳转
        
        isNavigatingToVerifyCode = true
        // The number is read again from the input field at success time, not taken from the value
        // that was sent.
        val phone = binding.etPhone.text.toString().trim()
        ToastUtils.show("验证码已发送")
        
        // 跳转到验证码页面
        val intent = VerifyCodeActivity.createIntent(
            this,
            phone,
            loginReturnMode = loginReturnMode,
            loginScene = loginScene,
            loginRequestId = loginRequestId
        )
        // Clearing the state before launching keeps a later emission from repeating the success
        // handling.
        viewModel.resetState()
        verifyCodeLauncher.launch(intent)
    }
    
    /**
     * 显示错误
     */
    private fun showError(error: String) {
        ToastUtils.show(error)
    }
    
    /**
     * 设置协议文本
     */
    private fun setupAgreementText() {
        val text = "我已同意《用户注册协议》、《隐私协议》和《儿童隐私协议》"
        val spannableString = SpannableString(text)

        // 安全获取主题色，如果失败则使用默认颜色
        val highlightColor = try {
            getColor(com.dortavio.tdd.core.ui.R.color.main_theme)
        } catch (e: Exception) {
            // 如果获取资源颜色失败，使用默认颜色
            Color.parseColor("#FDD000")
        }

        // 需要设置点击事件的文本列表
        val clickableTexts = listOf<Pair<String, () -> Unit>>(
            "《用户注册协议》" to ::onUserAgreementClick,
            "《隐私协议》" to ::onPrivacyPolicyClick,
            "《儿童隐私协议》" to ::onChildPrivacyPolicyClick
        )

        // 应用高亮颜色和点击事件
        clickableTexts.forEach { (clickableText, clickHandler) ->
            val startIndex = text.indexOf(clickableText)
            if (startIndex != -1) {
                val endIndex = startIndex + clickableText.length

                val clickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        clickHandler()
                    }

                    // Links are painted in the highlight color without an underline.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = highlightColor
                        ds.isUnderlineText = false
                    }
                }
                spannableString.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        binding.tvAgreement.text = spannableString
        // LinkMovementMethod is needed for the spans to receive clicks, and the transparent
        // highlight hides the pressed background.
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.tvAgreement.highlightColor = Color.TRANSPARENT
    }
    
    /**
     * 验证手机号
     */
    private fun validatePhone(phone: String): Boolean {
        // Only emptiness, a length of exactly 11 after trim and a leading '1' are checked. For
        // example, "13800000000" passes, while a 10-character entry gets the format toast.
        return when {
            phone.isEmpty() -> {
                ToastUtils.show("请输入手机号")
                false
            }
            phone.length != 11 -> {
                ToastUtils.show("请输入正确的手机号")
                false
            }
            !phone.startsWith("1") -> {
                ToastUtils.show("请输入正确的手机号")
                false
            }
            else -> true
        }
    }
    
    /**
     * 用户注册协议点击事件
     */
    private fun onUserAgreementClick() {
        // Each agreement link opens the web activity with its own title and the title bar shown.
        TddWebViewActivity.actionStart(this, 
            "https://h5.app.example/#/terms-of-service", 
            "用户注册协议",
            showTitleBar = true)
    }
    
    /**
     * 隐私协议点击事件
     */
    private fun onPrivacyPolicyClick() {
        TddWebViewActivity.actionStart(this, 
            "https://h5.app.example/#/privacy-policy", 
            "隐私协议",
            showTitleBar = true)
    }
    
    /**
     * 儿童隐私协议点击事件
     */
    private fun onChildPrivacyPolicyClick() {
        TddWebViewActivity.actionStart(this, 
            "https://h5.app.example/#/children-privacy-policy", 
            "儿童隐私协议",
            showTitleBar = true)
    }
    
    /**
     * Answers the base class hook with false.
     */
    override fun shouldAutoReloadOnLoginRecovered(): Boolean = false

    /**
     * 验证码页面结果处理
     */
    private val verifyCodeLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        isNavigatingToVerifyCode = false

        // The flag is cleared for any result. Only RESULT_OK is forwarded and closes this screen;
        // other results leave the user here to retry.
        if (result.resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }
}
