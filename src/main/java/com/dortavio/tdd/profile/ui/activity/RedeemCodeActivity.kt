/*
 * Screen where the user types a redemption code and submits it to RedeemViewModel, then reacts to
 * the state that comes back. The text watcher and the submit button both lead to
 * updateSubmitButtonState or submitRedeemCode, which calls exchangeRedemption. observeViewModel
 * then switches the modal loading, the input field and the button for RedeemLoading, RedeemSuccess
 * or RedeemError. isSubmitting and isModalLoadingShown are shared by the click handler, the
 * observer and onDestroy, so the loading is shown once and hidden once. On success a dialog sends
 * the user to coupons or purchased courses and closes this screen.
 */
package com.dortavio.tdd.profile.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import com.dortavio.tdd.core.base.LoadingPolicy
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.core.util.ToastUtils
import com.dortavio.tdd.mall.ui.activity.CouponListActivity
import com.dortavio.tdd.mall.ui.activity.PurchasedCoursesActivity
import com.dortavio.tdd.profile.R
import com.dortavio.tdd.profile.databinding.ActivityRedeemCodeBinding
import com.dortavio.tdd.profile.presentation.state.RedeemError
import com.dortavio.tdd.profile.presentation.state.RedeemLoading
import com.dortavio.tdd.profile.presentation.state.RedeemSuccess
import com.dortavio.tdd.profile.presentation.viewmodel.RedeemViewModel
import com.dortavio.tdd.profile.ui.dialog.RedeemSuccessDialog
import dagger.hilt.android.AndroidEntryPoint

/**
 * 兑换码页面
 */
@AndroidEntryPoint
class RedeemCodeActivity : Hilt_RedeemCodeActivity() {


    companion object {

        private const val TAG = "RedeemCodeActivity"

        /**
         * Opens the screen with a plain explicit intent that carries no extras.
         */
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, RedeemCodeActivity::class.java))

        }
    }

    private val viewModel: RedeemViewModel by viewModels()

    /**
     * Lateinit, so reading it before onCreate assigns it throws.
     */
    private lateinit var binding: ActivityRedeemCodeBinding


    /**
     * True from the moment a code is submitted until a success or error state arrives; it blocks
     * new submits and keeps the button disabled.
     */
    private var isSubmitting = false

    /**
     * Records whether this screen showed the modal loading, so each hide matches one show and
     * onDestroy can clean up.
     */
    private var isModalLoadingShown = false

    override fun onCreate(savedInstanceState: Bundle?) {

        // Inflated before super.onCreate, so binding is already set if getLayoutView or initView
        // runs during the base setup.
        binding = ActivityRedeemCodeBinding.inflate(layoutInflater)

        super.onCreate(savedInstanceState)

    }


    override fun getLayoutView(): View = binding.root


    override fun initData() {

    }


    override fun initView() {
        setupEditText()

        setupButtons()

        observeViewModel()
    }

    /**
     * 观察ViewModel状态
     */
    private fun observeViewModel() {
        viewModel.state.observe(this) { newState ->
            when (newState) {
                is RedeemLoading -> {
                    isSubmitting = true
                    // If RedeemLoading is emitted more than once, the modal is still shown only
                    // once.
                    if (!isModalLoadingShown) {
                        showLoading(LoadingPolicy.MODAL)
                        isModalLoadingShown = true
                    }
                    binding.etRedeemCode.isEnabled = false
                    binding.btnSubmit.isEnabled = false
                    TddLogger.d(TAG, "[exchangeRedemption][state] loading")
                }

                is RedeemSuccess -> {
                    isSubmitting = false
                    if (isModalLoadingShown) {
                        hideLoading(LoadingPolicy.MODAL)
                        isModalLoadingShown = false
                    }
                    binding.etRedeemCode.isEnabled = true
                    // isSubmitting is already false here, so the button comes back enabled only if
                    // the field still holds non-blank text.
                    updateSubmitButtonState()
                    TddLogger.d(TAG, "[exchangeRedemption][state] success exchangeType=${newState.exchangeType}")
                    showRedeemSuccessDialog(newState.exchangeType)
                }

                is RedeemError -> {
                    isSubmitting = false
                    if (isModalLoadingShown) {
                        hideLoading(LoadingPolicy.MODAL)
                        isModalLoadingShown = false
                    }
                    binding.etRedeemCode.isEnabled = true
                    updateSubmitButtonState()
                    TddLogger.e(TAG, "[exchangeRedemption][state] error message=${newState.message}")
                    // The error message from the state is shown to the user unchanged.
                    ToastUtils.show(newState.message)
                }
            }
        }
    }


    /**
     * 配置输入框
     */
    private fun setupEditText() {
        binding.etRedeemCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Runs on every edit. For example, input of only spaces trims to empty and leaves
                // the button disabled.
                updateSubmitButtonState()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }


    /**
     * 配置按钮
     */
    private fun setupButtons() {
        // Local variable captured by the click lambda, so it keeps its value between clicks.
        var lastClick = 0L
        binding.btnSubmit.setOnClickListener {
            // 800ms 内的重复点击忽略
            if (System.currentTimeMillis() - lastClick < 800L) {
                return@setOnClickListener
            }
            if (!isSubmitting) {
                val code = binding.etRedeemCode.text.toString().trim()
                if (code.isNotEmpty()) {
                    submitRedeemCode(code)
                } else {
                    ToastUtils.show(getString(R.string.redeem_input_hint))
                }
            }
            // Updated only for clicks that pass the time check. For example, a click at 1000 ms is
            // accepted, one at 1500 ms is ignored, and one at 1900 ms passes because 900 is at
            // least 800.
            lastClick = System.currentTimeMillis()
        }
        binding.tvCustomerService.setOnClickListener {
            ContactServiceActivity.actionStart(this)
        }
    }


    /**
     * 更新提交按钮状态
     */
    private fun updateSubmitButtonState() {
        val code = binding.etRedeemCode.text.toString().trim()

        binding.btnSubmit.isEnabled = code.isNotEmpty() && !isSubmitting
    }


    /**
     * 提交兑换码
     *
     * @param code 兑换码
     */
    private fun submitRedeemCode(code: String) {
        // Set before the ViewModel call so the button disables at once, before any RedeemLoading
        // state is delivered.
        isSubmitting = true
        updateSubmitButtonState()

        TddLogger.d(TAG, "[exchangeRedemption][request] redemptionCode=$code")
        viewModel.exchangeRedemption(code)
    }

    override fun onDestroy() {
        // Hides a modal loading that is still open if the screen closes mid-request.
        if (isModalLoadingShown) {
            hideLoading(LoadingPolicy.MODAL)
            isModalLoadingShown = false
        }
        super.onDestroy()
    }

    /**
     * 显示兑换成功弹窗
     *
     * @param exchangeType 兑换类型
     */
    private fun showRedeemSuccessDialog(exchangeType: String) {
        // The callback compares the returned type with the literal coupon label. A match opens the
        // coupon list and any other value opens purchased courses. In both cases finish closes
        // this screen.
        RedeemSuccessDialog.show(
            supportFragmentManager,
            exchangeType
        ) { type ->
            if (type == "优惠券") {
                CouponListActivity.actionStart(this)
            } else {
                PurchasedCoursesActivity.actionStart(this)
            }
            finish()
        }
    }
}
