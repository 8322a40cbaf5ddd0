/*
 * Shows an order's price breakdown. Each setter formats a number with MoneyFormatUtils into its
 * TextView, and the gift and coupon rows are shown or hidden with visibility. The card keeps no
 * state beyond its views, so the setters can be called in any order, and a later call overwrites
 * an earlier one. The coupon row is driven by both setCouponDiscount and setCouponInfo, so
 * whichever of them runs last decides what the row shows.
 */
package com.dortavio.tdd.mall.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dortavio.tdd.mall.R
import com.dortavio.tdd.mall.util.MoneyFormatUtils

/**
 * 订单支付明细卡片
 * 显示：商品总价、赠品咨询服务（可选）、购买优惠券减免（可选）、实付款
 */
class OrderPriceCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // 商品总价
    private val tvOrderTotal: TextView

    // 赠品咨询服务
    private val layoutGiftProduct: LinearLayout
    private val tvGiftProduct: TextView

    // 购买优惠券减免
    private val layoutCouponDiscount: LinearLayout
    private val tvCouponName: TextView
    private val tvCouponDiscount: TextView

    // 实付款
    private val tvActualPayment: TextView

    init {
        // The layout is attached to this view, so the findViewById lookups below resolve inside
        // it.
        LayoutInflater.from(context).inflate(R.layout.view_order_price_card, this, true)

        tvOrderTotal = findViewById(R.id.tvOrderTotal)

        layoutGiftProduct = findViewById(R.id.layoutGiftProduct)
        tvGiftProduct = findViewById(R.id.tvGiftProduct)

        layoutCouponDiscount = findViewById(R.id.layoutCouponDiscount)
        tvCouponName = findViewById(R.id.tvCouponName)
        tvCouponDiscount = findViewById(R.id.tvCouponDiscount)

        tvActualPayment = findViewById(R.id.tvActualPayment)
    }

    /**
     * 设置商品总价
     */
    fun setOrderTotal(total: Double) {
        tvOrderTotal.text = MoneyFormatUtils.toYuan(total)
    }

    /**
     * 设置赠品咨询服务（金额显示为 0）
     */
    fun setGiftProduct(hasGift: Boolean) {
        // When the gift row is shown, its amount is always formatted from 0.
        if (hasGift) {
            layoutGiftProduct.visibility = View.VISIBLE
            tvGiftProduct.text = MoneyFormatUtils.toYuan(0)
        } else {
            layoutGiftProduct.visibility = View.GONE
        }
    }

    /**
     * 设置购买优惠券减免
     */
    fun setCouponDiscount(discount: Double) {
        // A discount of zero or less hides the row; otherwise the row uses the fixed resource
        // label as its name.
        if (discount > 0) {
            layoutCouponDiscount.visibility = View.VISIBLE
            tvCouponName.text = context.getString(R.string.purchased_coupon_discount)
            tvCouponDiscount.text = MoneyFormatUtils.toCouponDiscount(discount)
        } else {
            layoutCouponDiscount.visibility = View.GONE
        }
    }

    /**
     * 设置优惠券信息
     * @param useCoupon 是否使用优惠券
     * @param couponName 优惠券名称
     * @param discount 优惠金额
     */
    fun setCouponInfo(useCoupon: Boolean, couponName: String?, discount: Double) {
        // With useCoupon true the row is shown even for a zero discount. A negative discount is
        // clamped, so -5.0 displays as 0.0, and a null or blank name falls back to the resource
        // label.
        if (!useCoupon) {
            layoutCouponDiscount.visibility = View.GONE
            return
        }
        layoutCouponDiscount.visibility = View.VISIBLE
        tvCouponName.text = couponName?.takeIf { it.isNotBlank() } ?: context.getString(R.string.purchased_coupon_discount)
        tvCouponDiscount.text = MoneyFormatUtils.toCouponDiscount(discount.coerceAtLeast(0.0))
    }

    /**
     * 设置实付款
     */
    fun setActualPayment(payment: Double) {
        // This row formats with toPlainAmount, while the other rows use toYuan or
        // toCouponDiscount.
        tvActualPayment.text = MoneyFormatUtils.toPlainAmount(payment)
    }
}
