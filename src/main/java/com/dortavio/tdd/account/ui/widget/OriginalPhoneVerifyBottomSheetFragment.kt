/*
 * Bottom sheet that shows a phone number passed to newInstance, masked, and asks for a
 * verification code for it. newInstance stores the number in the arguments Bundle, and onCreate
 * reads it into originalPhone. onViewCreated then masks the number for display and wires the
 * buttons. The send click starts a 60-second lockout of the send button with no input check. The
 * confirm click passes a non-empty code to the callback without dismissing. onDestroyView cancels
 * any running countdown.
 */
package com.dortavio.tdd.account.ui.widget

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dortavio.tdd.core.ui.R
import com.dortavio.tdd.core.util.ToastUtils

/**
 * 验证原手机号 - BottomSheet弹窗
 */
class OriginalPhoneVerifyBottomSheetFragment : BottomSheetDialogFragment() {

    private lateinit var tvPhone: TextView
    private lateinit var etVerificationCode: EditText
    private lateinit var btnSendCode: TextView
    private lateinit var btnCancel: TextView
    private lateinit var btnConfirm: TextView

    private var countDownTimer: CountDownTimer? = null
    private var originalPhone: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogTheme)
        // orEmpty turns a missing argument into an empty string. It is read here, before
        // onViewCreated uses it.
        originalPhone = arguments?.getString(ARG_ORIGINAL_PHONE).orEmpty()
    }

    /**
     * 发送验证码回调
     */
    var onSendOriginalPhoneCodeClickListener: (() -> Unit)? = null

    /**
     * 确认验证码回调
     */
    var onConfirmOriginalPhoneClickListener: ((verificationCode: String) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(com.dortavio.tdd.account.R.layout.dialog_original_phone_verify, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tvPhone = view.findViewById(com.dortavio.tdd.account.R.id.tvPhone)
        etVerificationCode = view.findViewById(com.dortavio.tdd.account.R.id.etVerificationCode)
        btnSendCode = view.findViewById(com.dortavio.tdd.account.R.id.btnSendCode)
        btnCancel = view.findViewById(com.dortavio.tdd.account.R.id.btnCancel)
        btnConfirm = view.findViewById(com.dortavio.tdd.account.R.id.btnConfirm)

        // Set masked phone number
        val displayPhone = if (originalPhone.length == 11) {
            // Only 11-character values are masked, with indices 3 through 6 replaced by stars, so
            // 13812345678 shows as 138****5678. Other lengths are shown unchanged.
            originalPhone.replaceRange(3, 7, "****")
        } else {
            originalPhone
        }
        tvPhone.text = displayPhone

        setupListeners()
    }

    private fun setupListeners() {
        // 发送验证码按钮
        btnSendCode.setOnClickListener {
            // The countdown starts whether or not a callback is set.
            onSendOriginalPhoneCodeClickListener?.invoke()
            // 倒计时开始
            startCountDown()
        }

        // 取消按钮
        btnCancel.setOnClickListener {
            dismiss()
        }

        // 确定按钮
        btnConfirm.setOnClickListener {
            val verificationCode = etVerificationCode.text.toString()

            // Only emptiness is checked here, not the code's length or format.
            if (verificationCode.isEmpty()) {
                ToastUtils.show("请输入验证码")
            } else {
                // 触发确认回调
                onConfirmOriginalPhoneClickListener?.invoke(verificationCode)
            }
        }
    }

    /**
     * 开始倒计时
     */
    private fun startCountDown() {
        // 按钮变为不可点击
        btnSendCode.isEnabled = false
        btnSendCode.isClickable = false

        // The timer runs for 60,000 ms and ticks every 1,000 ms.
        countDownTimer = object : CountDownTimer(60 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 59,400 ms left shows as 59.
                val seconds = millisUntilFinished / 1000
                btnSendCode.text = "${seconds}秒后重试"
            }

            override fun onFinish() {
                // 倒计时结束，按钮恢复初始状态
                btnSendCode.text = "发送验证码"
                btnSendCode.isEnabled = true
                btnSendCode.isClickable = true
                countDownTimer = null
            }
        }.start()
    }

    /**
     * 停止倒计时
     */
    private fun cancelCountDown() {
        // Cancelling stops further onTick and onFinish calls, and then the button is reset to its
        // idle text and enabled state.
        countDownTimer?.cancel()
        countDownTimer = null
        btnSendCode.text = "发送验证码"
        btnSendCode.isEnabled = true
        btnSendCode.isClickable = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This keeps timer callbacks from updating the button after its view is destroyed.
        cancelCountDown()
    }

    companion object {
        /**
         * The Bundle holds the number exactly as passed to newInstance. Masking happens only in
         * onViewCreated.
         */
        private const val ARG_ORIGINAL_PHONE = "masked_phone"

        /**
         * The callbacks are not put in the arguments and must be set on the returned instance.
         */
        fun newInstance(originalPhone: String): OriginalPhoneVerifyBottomSheetFragment {
            return OriginalPhoneVerifyBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_ORIGINAL_PHONE, originalPhone)
                }
            }
        }
    }
}
