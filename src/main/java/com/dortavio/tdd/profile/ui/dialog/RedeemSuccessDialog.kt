/*
 * Shows a redeem-success dialog that names the target page and counts down from 3, then invokes
 * the navigate callback and dismisses itself. Tapping the check button navigates at once. show
 * passes the exchange type through arguments and the callback as a plain field. A main-thread
 * Handler drives the countdown by reposting one Runnable each second. hasNavigated lets only the
 * first of the two paths invoke the callback and dismiss. onDestroyView removes pending posts and
 * clears the callback and the binding.
 */
package com.dortavio.tdd.profile.ui.dialog

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.dortavio.tdd.core.ui.R
import com.dortavio.tdd.profile.databinding.DialogRedeemSuccessBinding

/**
 * 兑换成功提示弹窗 - 显示「兑换成功」标题、跳转目标说明、倒计时提示与「去查看」按钮。
 * 3 秒后自动跳转，也可点击「去查看」提前确认跳转。
 */
class RedeemSuccessDialog : DialogFragment() {

    private var _binding: DialogRedeemSuccessBinding? = null
    /**
     * Throws if used outside the onCreateView to onDestroyView window, which is why the countdown
     * reads _binding directly.
     */
    private val binding get() = requireNotNull(_binding) { "binding is null" }

    /** 处理跳转的回调，由外部在显示弹窗时传入 */
    private var onNavigateAction: ((exchangeType: String) -> Unit)? = null

    private val handler = Handler(Looper.getMainLooper())
    private var countdownSeconds = DEFAULT_COUNTDOWN_SECONDS
    /**
     * Stops the button and the end of the countdown from both invoking the callback or dismissing
     * twice.
     */
    private var hasNavigated = false

    override fun getTheme(): Int = R.style.CommonAlertDialogStyle

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogRedeemSuccessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val exchangeType = getExchangeType()
        binding.tvTargetPage.text = resolveTargetPageText(exchangeType)

        binding.tvDialogCheck.setOnClickListener {
            triggerNavigate()
        }

        startCountdown()
    }

    private fun startCountdown() {
        // The first tick shows 3, later ticks show 2 and 1 about a second apart, and about a
        // second after 1 the counter is 0, so triggerNavigate fires.
        countdownSeconds = DEFAULT_COUNTDOWN_SECONDS
        // Uses post rather than postDelayed so the first number appears immediately.
        handler.post(countdownRunnable)
    }

    private val countdownRunnable = object : Runnable {
        override fun run() {
            // A tick still queued after the view is destroyed stops here instead of touching a
            // cleared binding.
            val currentBinding = _binding ?: return
            if (countdownSeconds > 0) {
                currentBinding.tvCountdownTip.text = countdownSeconds.toString()
                countdownSeconds--
                handler.postDelayed(this, 1000)
            } else {
                triggerNavigate()
            }
        }
    }

    private fun triggerNavigate() {
        if (hasNavigated) return
        hasNavigated = true

        // Drops pending ticks when the button navigates early.
        handler.removeCallbacks(countdownRunnable)
        onNavigateAction?.invoke(getExchangeType())
        dismissAllowingStateLoss()
    }

    private fun getExchangeType(): String {
        // Missing arguments or a missing key give an empty string; whitespace is trimmed before
        // comparing with the constants.
        return arguments?.getString(ARG_EXCHANGE_TYPE)?.trim().orEmpty()
    }

    private fun resolveTargetPageText(exchangeType: String): String {
        // Only an exact coupon match picks the coupon text; product, empty and any other value
        // show the purchased text.
        return if (exchangeType == EXCHANGE_TYPE_COUPON) {
            getString(com.dortavio.tdd.profile.R.string.redeem_success_target_coupon)
        } else {
            getString(com.dortavio.tdd.profile.R.string.redeem_success_target_purchased)
        }
    }

    override fun onDestroyView() {
        handler.removeCallbacks(countdownRunnable)
        onNavigateAction = null
        _binding = null
        super.onDestroyView()
    }

    companion object {
        private const val TAG = "RedeemSuccessDialog"
        private const val ARG_EXCHANGE_TYPE = "arg_exchange_type"
        private const val DEFAULT_COUNTDOWN_SECONDS = 3

        const val EXCHANGE_TYPE_COUPON = "优惠券"
        const val EXCHANGE_TYPE_PRODUCT = "商品"

        /**
         * 显示兑换成功弹窗。
         *
         * @param fragmentManager FragmentManager
         * @param exchangeType 兑换类型：EXCHANGE_TYPE_COUPON 或 EXCHANGE_TYPE_PRODUCT
         * @param onNavigate 倒计时结束或点击「去查看」时回调，参数为 exchangeType
         */
        fun show(
            fragmentManager: FragmentManager,
            exchangeType: String,
            onNavigate: (String) -> Unit
        ) {
            // After the host has saved state, or while a dialog with this tag is attached, nothing
            // is shown and this call's onNavigate is never invoked.
            if (fragmentManager.isStateSaved) return
            if (fragmentManager.findFragmentByTag(TAG) != null) return

            RedeemSuccessDialog().apply {
                arguments = Bundle().apply {
                    putString(ARG_EXCHANGE_TYPE, exchangeType)
                }
                onNavigateAction = onNavigate
            }.show(fragmentManager, TAG)
        }
    }
}
