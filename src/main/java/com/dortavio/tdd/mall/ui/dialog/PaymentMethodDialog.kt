/*
 * Shows a bottom sheet where the user picks WeChat Pay or Alipay for an order. The caller builds
 * it with newInstance, sets the listener and the order amount, and then shows it. The amount is
 * stored as text and only written to the view in onViewCreated, because the binding does not exist
 * before then. Tapping a payment row records the choice, passes it to the listener and closes the
 * sheet. Cancel closes the sheet without calling the listener.
 */
package com.dortavio.tdd.mall.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dortavio.tdd.core.ui.R
import com.dortavio.tdd.mall.databinding.DialogPaymentMethodBinding
import com.dortavio.tdd.mall.util.MoneyFormatUtils

/**
 * 支付方式选择弹窗
 */
class PaymentMethodDialog : BottomSheetDialogFragment() {
    
    private var _binding: DialogPaymentMethodBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    
    // 支付方式
    enum class PaymentMethod {
        WECHAT,  // 微信支付
        ALIPAY   // 支付宝
    }
    
    // 回调
    private var onPaymentMethodSelected: ((PaymentMethod) -> Unit)? = null
    private var selectedMethod: PaymentMethod = PaymentMethod.WECHAT
    /**
     * Holds preformatted text so that setOrderAmount can be called before the view exists.
     */
    private var orderAmountText: String? = null

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogPaymentMethodBinding.inflate(inflater, container, false)
        return binding.root
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // Must run after the binding is inflated. If no amount was set, the layout's default text
        // stays.
        applyOrderAmountTextIfNeeded()
    }
    
    private fun setupViews() {
        binding.llWechatPay.setOnClickListener {
            selectedMethod = PaymentMethod.WECHAT
            // The listener runs before dismiss. With no listener set, the tap only closes the
            // sheet.
            onPaymentMethodSelected?.invoke(PaymentMethod.WECHAT)
            dismiss()
        }
        
        binding.llAliPay.setOnClickListener {
            selectedMethod = PaymentMethod.ALIPAY
            onPaymentMethodSelected?.invoke(PaymentMethod.ALIPAY)
            dismiss()
        }
        
        binding.btnCancel.setOnClickListener {
            // Closes the sheet without reporting a selection.
            dismiss()
        }
    }

    private fun applyOrderAmountTextIfNeeded() {
        orderAmountText?.let { amountText ->
            binding.tvOrderAmount.text = amountText
        }
    }

    fun setOrderAmount(amount: Number) {
        // Only stores the text, so it reaches the screen only if called before onViewCreated runs.
        orderAmountText = "订单金额：${MoneyFormatUtils.toYuan(amount)}"
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the fragment does not keep the destroyed view alive.
        _binding = null
    }
    
    companion object {
        fun newInstance(): PaymentMethodDialog {
            return PaymentMethodDialog()
        }
    }
    
    /**
     * 设置默认支付方式
     */
    fun setDefaultPaymentMethod(method: PaymentMethod) {
        selectedMethod = method
    }
    
    /**
     * 设置支付方式选择监听器
     */
    fun setOnPaymentMethodSelectedListener(listener: (PaymentMethod) -> Unit) {
        onPaymentMethodSelected = listener
    }
}
