/*
 * Collects a six-digit SMS code for a phone number and submits it to VerifyCodeViewModel to log
 * in. initView reads the launch extras and sets up a hidden EditText whose text is mirrored into
 * six TextView boxes. It also starts a 60-second resend countdown. Typing the sixth character
 * calls login, and observeUiState reacts to each ViewModel state by toggling loading, routing
 * after success, restarting the countdown after a resend, or showing errors. isCountingDown is
 * shared by the timer, the resend listener and the observer to block resends while the countdown
 * runs.
 */
package com.dortavio.tdd.account.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.viewModels
import com.dortavio.tdd.account.R
import com.dortavio.tdd.account.databinding.ActivityVerifyCodeBinding
import com.dortavio.tdd.account.presentation.viewmodel.VerifyCodeViewModel
import com.dortavio.tdd.core.base.LoadingPolicy
import com.dortavio.tdd.core.constants.IntentKeys
import com.dortavio.tdd.core.router.MainRouter
import com.dortavio.tdd.core.util.ToastUtils
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

/**
 * 验证码输入Activity
 * 用于输入短信验证码完成登录
 */
@AndroidEntryPoint
class VerifyCodeActivity : Hilt_VerifyCodeActivity() {

    /**
     * Assigned in getLayoutView; every other member that touches views dereferences it, so those
     * calls must come after that assignment.
     */
    private lateinit var binding: ActivityVerifyCodeBinding
    private val viewModel: VerifyCodeViewModel by viewModels()

    private var phoneNumber: String = ""
    /**
     * Only LOGIN_RETURN_TO_CALLER changes the outcome in handleLoginSuccess; any other value leads
     * to opening home.
     */
    private var loginReturnMode: Int = IntentKeys.LOGIN_RETURN_HOME
    private var loginScene: String? = null
    private var loginRequestId: String? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Set true by startCountDown and cleared only by the timer's onFinish; while true, resend taps
     * are ignored and the observer keeps tvResend disabled.
     */
    private var isCountingDown: Boolean = false

    /**
     * Filled in display order so that updateCodeBoxes can put the character at index i into box i.
     */
    private val codeBoxes = mutableListOf<TextView>()

    override fun getLayoutView(): View {
        binding = ActivityVerifyCodeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        phoneNumber = intent.getStringExtra(EXTRA_PHONE).orEmpty()
        // Keys here must match the string literals written by createIntent, or the defaults and
        // nulls apply.
        loginReturnMode = intent?.getIntExtra(
            "extra_login_return_mode",
            IntentKeys.LOGIN_RETURN_HOME
        ) ?: IntentKeys.LOGIN_RETURN_HOME
        loginScene = intent?.getStringExtra("extra_login_scene")
        loginRequestId = intent?.getStringExtra("extra_login_request_id")

        // 观察UI状态
        observeUiState()

        codeBoxes.addAll(
            listOf(
                binding.tvCode1,
                binding.tvCode2,
                binding.tvCode3,
                binding.tvCode4,
                binding.tvCode5,
                binding.tvCode6
            )
        )

        binding.ivBack.setOnClickListener {
            hideKeyboard()
            finish()
        }

        binding.tvHint.text = getString(R.string.verify_code_sent_to, phoneNumber)

        // Each edit re-renders the boxes, and reaching exactly six characters submits the code.
        // Example: "12345" fills five boxes, and typing "6" calls verifyCode("123456"). When
        // showError clears the text, this watcher runs again with "" and empties every box.
        binding.etCodeInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val content = s.toString()
                updateCodeBoxes(content)
                if (content.length == 6) {
                    verifyCode(content)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // 点击验证码框时输入框获得焦点并显示键盘
        binding.flCodeInput.setOnClickListener {
            focusCodeInput()
        }

        // 点击验证码框区域时输入框获得焦点
        binding.llCodeBoxes.setOnClickListener {
            focusCodeInput()
        }

        // 点击输入框时显示键盘
        binding.etCodeInput.setOnClickListener {
            focusCodeInput()
        }

        // 重新发送验证码按钮
        var lastClickTime = 0L
        binding.tvResend.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - lastClickTime < 800) return@setOnClickListener
            if (!isCountingDown) {
                resendCode()
            }
            lastClickTime = System.currentTimeMillis()
        }

        // Starting here keeps resend disabled for the first 60 seconds the screen is shown.
        startCountDown()

        // 自动获取输入框焦点并显示键盘
        binding.etCodeInput.post {
            focusCodeInput()
        }
    }

    override fun shouldAutoReloadOnLoginRecovered(): Boolean = false

    /**
     * 观察UI状态
     */
    private fun observeUiState() {
        // Each emitted state is handled fully, in this order: loading, success, resend, then
        // error. A state with several flags set fires each matching handler.
        viewModel.uiState.observe(this) { state ->
            // 更新加载状态
            binding.etCodeInput.isEnabled = !state.loading
            binding.tvResend.isEnabled = !state.loading && !isCountingDown

            if (state.loading) {
                showLoading(LoadingPolicy.MODAL)
            } else {
                hideLoading(LoadingPolicy.MODAL)
            }

            // 登录成功
            if (state.loginSuccess) {
                handleLoginSuccess()
            }

            // 重新发送成功
            if (state.resendSuccess) {
                handleResendSuccess()
            }

            // 错误信息
            state.error?.let {
                showError(it)
            }
        }
    }

    /**
     * 处理登录成功
     */
    private fun handleLoginSuccess() {
        // 收起键盘
        hideKeyboard()

        ToastUtils.show("登录成功")

        // In caller mode, RESULT_OK goes back to the launching activity. Otherwise home opens with
        // its task cleared, and if openHome returns false this screen stays open and shows a
        // toast.
        if (loginReturnMode == IntentKeys.LOGIN_RETURN_TO_CALLER) {
            setResult(RESULT_OK)
            finish()
        } else if (MainRouter.openHome(this, clearTask = true)) {
            finish()
        } else {
            ToastUtils.show("打开首页失败")
        }
    }

    /**
     * 处理重新发送成功
     */
    private fun handleResendSuccess() {
        ToastUtils.show("验证码已重新发送")
        startCountDown()

        // 重置状态
        viewModel.resetState()
    }

    /**
     * 显示错误信息
     */
    private fun showError(error: String) {
        ToastUtils.show(error)

        // 错误时清空输入框
        binding.etCodeInput.setText("")
    }

    /**
     * 更新验证码显示框
     */
    private fun updateCodeBoxes(code: String) {
        // Boxes past the code length are blanked, so deleting characters clears them. Example:
        // "42" gives "4", "2" and four empty boxes.
        codeBoxes.forEachIndexed { index, textView ->
            textView.text = if (index < code.length) code[index].toString() else ""
        }
    }

    /**
     * 显示键盘（根据设备自适应）
     */
    private fun showKeyboard(target: View) {
        target.requestFocus()
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT is tried first. Only if it returns false and isSeewoDevice matches does a
        // SHOW_FORCED retry run, KEYBOARD_FORCE_DELAY_MS (200 ms) later.
        val shown = imm.showSoftInput(target, InputMethodManager.SHOW_IMPLICIT)

        if (!shown && isSeewoDevice()) {
            target.postDelayed({
                imm.showSoftInput(target, InputMethodManager.SHOW_FORCED)
            }, KEYBOARD_FORCE_DELAY_MS)
        }
    }

    private fun focusCodeInput() {
        // Focusable-in-touch-mode is enabled before requestFocus so that the request can succeed
        // in touch mode. showKeyboard is then posted so that it runs after focus has settled.
        binding.etCodeInput.isFocusableInTouchMode = true
        binding.etCodeInput.requestFocus()
        binding.etCodeInput.post {
            showKeyboard(binding.etCodeInput)
        }
    }

    /**
     * 隐藏键盘
     */
    private fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the code input's window token with no flags.
        imm.hideSoftInputFromWindow(binding.etCodeInput.windowToken, 0)
    }

    /**
     * 是否为希沃设备
     */
    private fun isSeewoDevice(): Boolean {
        val brand = Build.BRAND
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        val device = Build.DEVICE
        val product = Build.PRODUCT
        // The five build fields are joined with spaces and lowercased with Locale.ROOT, so
        // matching doesn't depend on the device locale. A substring anywhere counts; for example,
        // a model containing "W3" matches.
        val info = listOf(brand, manufacturer, model, device, product)
            .joinToString(" ")
            .lowercase(Locale.ROOT)
        return info.contains("seewo") || info.contains("w3")
    }

    private fun startCountDown() {
        isCountingDown = true
        binding.tvResend.isEnabled = false

        // 60000 ms total with 1000 ms ticks. The label shows the remaining time in whole seconds,
        // truncated: 59999 ms shows 59.
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val seconds = millisUntilFinished / 1000
                binding.tvResend.text = getString(R.string.verify_code_resend, seconds)
            }

            // Re-enables resend and clears the flag that the observer and click listener check.
            override fun onFinish() {
                isCountingDown = false
                binding.tvResend.isEnabled = true
                binding.tvResend.text = getString(R.string.verify_code_resend_now)
            }
        }.start()
    }

    /**
     * 重新发送验证码
     */
    private fun resendCode() {
        viewModel.resendAuthCode(phoneNumber)
    }

    /**
     * 验证验证码
     */
    private fun verifyCode(code: String) {
        // Sends the phone number read from the intent along with the six entered characters.
        viewModel.login(phoneNumber, code)
    }

    override fun onDestroy() {
        hideKeyboard()
        super.onDestroy()
        // Cancelling stops further tick and finish callbacks that would write to binding.
        countDownTimer?.cancel()
    }

    companion object {
        private const val KEYBOARD_FORCE_DELAY_MS = 200L
        private const val EXTRA_PHONE = "extra_phone"

        /**
         * 创建启动Intent
         */
        fun createIntent(
            context: Context,
            phoneNumber: String,
            loginReturnMode: Int = IntentKeys.LOGIN_RETURN_HOME,
            loginScene: String? = null,
            loginRequestId: String? = null
        ): Intent {
            // The phone number and return mode are always written. A null or blank scene or
            // request id is left out, so initView reads null for it.
            return Intent(context, VerifyCodeActivity::class.java).apply {
                putExtra(EXTRA_PHONE, phoneNumber)
                putExtra("extra_login_return_mode", loginReturnMode)
                if (!loginScene.isNullOrBlank()) {
                    putExtra("extra_login_scene", loginScene)
                }
                if (!loginRequestId.isNullOrBlank()) {
                    putExtra("extra_login_request_id", loginRequestId)
                }
            }
        }

        /**
         * 启动Activity
         */
        fun actionStart(
            context: Context,
            phoneNumber: String,
            loginReturnMode: Int = IntentKeys.LOGIN_RETURN_HOME,
            loginScene: String? = null,
            loginRequestId: String? = null
        ) {
            // Delegates to createIntent so both entry points write identical extras.
            context.startActivity(
                createIntent(
                    context = context,
                    phoneNumber = phoneNumber,
                    loginReturnMode = loginReturnMode,
                    loginScene = loginScene,
                    loginRequestId = loginRequestId
                )
            )
        }
    }
}
