/*
 * Bottom sheet that takes a new phone number and a verification code, checks them locally, and
 * hands them to the host through two callback properties. Views are bound in onViewCreated, and
 * setupListeners attaches the click handlers after that. A valid send click locks the send button
 * for a 60-second countdown kept in countDownTimer. onDestroyView cancels that countdown.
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
import java.util.regex.Pattern

/**
 * 输入新手机号并验证 - BottomSheet弹窗
 */
class NewPhoneVerifyBottomSheetFragment : BottomSheetDialogFragment() {

    private lateinit var etNewPhone: EditText
    private lateinit var etVerificationCode: EditText
    private lateinit var btnSendCode: TextView
    private lateinit var btnCancel: TextView
    private lateinit var btnConfirm: TextView

    /**
     * Null when no countdown is running, because both onFinish and cancelCountDown clear it.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * 手机号格式校验正则：1开头，第二位3-9，后面9位数字
     */
    private val phonePattern = Pattern.compile("^1[3-9]\\d{9}$")

    /**
     * 发送验证码回调
     */
    var onSendNewPhoneCodeClickListener: ((newPhone: String) -> Unit)? = null

    /**
     * 确认新手机号回调
     */
    var onConfirmNewPhoneClickListener: ((newPhone: String, verificationCode: String) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created for the theme to reach the sheet.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(com.dortavio.tdd.account.R.layout.dialog_new_phone_verify, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        etNewPhone = view.findViewById(com.dortavio.tdd.account.R.id.etNewPhone)
        etVerificationCode = view.findViewById(com.dortavio.tdd.account.R.id.etVerificationCode)
        btnSendCode = view.findViewById(com.dortavio.tdd.account.R.id.btnSendCode)
        btnCancel = view.findViewById(com.dortavio.tdd.account.R.id.btnCancel)
        btnConfirm = view.findViewById(com.dortavio.tdd.account.R.id.btnConfirm)

        setupListeners()
    }

    private fun setupListeners() {
        // 发送验证码按钮
        btnSendCode.setOnClickListener {
            val newPhone = etNewPhone.text.toString()
            // An empty field gets its own message before the format check. Only a number that
            // passes isValidPhone reaches the callback, and the countdown starts even when no
            // callback is set.
            if (newPhone.isEmpty()) {
                ToastUtils.show("请输入手机号")
            } else if (!isValidPhone(newPhone)) {
                ToastUtils.show("请输入正确的手机号")
            } else {
                // 触发发送验证码回调
                onSendNewPhoneCodeClickListener?.invoke(newPhone)
                // 倒计时开始
                startCountDown()
            }
        }

        // 取消按钮
        btnCancel.setOnClickListener {
            dismiss()
        }

        // 确定按钮
        btnConfirm.setOnClickListener {
            // Checks run in order: empty phone, then malformed phone, then empty code, and only
            // the first failure is shown. On success the sheet stays open, because this handler
            // never calls dismiss.
            val newPhone = etNewPhone.text.toString()
            val verificationCode = etVerificationCode.text.toString()

            if (newPhone.isEmpty()) {
                ToastUtils.show("请输入手机号")
            } else if (!isValidPhone(newPhone)) {
                ToastUtils.show("请输入正确的手机号")
            } else if (verificationCode.isEmpty()) {
                ToastUtils.show("请输入验证码")
            } else {
                // 触发确认新手机号回调
                onConfirmNewPhoneClickListener?.invoke(newPhone, verificationCode)
            }
        }
    }

    /**
     * 校验手机号格式是否正确
     */
    private fun isValidPhone(phone: String): Boolean {
        // matches() tests the whole string, so 13812345678 passes, while 12812345678 (second digit
        // 2) and any 12-digit string fail.
        return phonePattern.matcher(phone).matches()
    }

    /**
     * 开始倒计时
     */
    private fun startCountDown() {
        // 按钮变为不可点击
        btnSendCode.isEnabled = false
        // A disabled button gets no clicks, so a second timer can't be started while this one
        // runs.
        btnSendCode.isClickable = false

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
        // Cancelling stops any further onTick or onFinish calls before the button is put back to
        // its idle text and enabled state.
        countDownTimer?.cancel()
        countDownTimer = null
        btnSendCode.text = "发送验证码"
        btnSendCode.isEnabled = true
        btnSendCode.isClickable = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This keeps timer callbacks from writing to a button whose view has been destroyed.
        cancelCountDown()
    }

    companion object {
        /**
         * Takes no arguments, so both callbacks must be assigned on the returned instance.
         */
        fun newInstance(): NewPhoneVerifyBottomSheetFragment =
            NewPhoneVerifyBottomSheetFragment()
    }
}
