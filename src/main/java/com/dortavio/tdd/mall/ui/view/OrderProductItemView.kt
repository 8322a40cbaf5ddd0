/*
 * Shows a single product row of an order: Glide loads the image, and setters fill the title, the
 * current price and an optional struck-through original price, and toggle the gift marker. The
 * view keeps no state of its own. The original price appears only after setOriginalPrice is
 * called, and nothing here hides it again.
 */
package com.dortavio.tdd.mall.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.dortavio.tdd.mall.R
import com.dortavio.tdd.mall.util.MoneyFormatUtils

/**
 * 订单商品项。
 * 展示商品图、标题、现价、可选原价、赠品标识。
 */
class OrderProductItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val ivProduct: ImageView
    private val tvProductTitle: TextView
    private val tvPrice: TextView
    private val tvOriginalPrice: TextView
    private val flGift: View
    private val tvGift: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_order_product_item, this, true)

        ivProduct = findViewById(R.id.ivProduct)
        tvProductTitle = findViewById(R.id.tvProductTitle)
        tvPrice = findViewById(R.id.tvPrice)
        tvOriginalPrice = findViewById(R.id.tvOriginalPrice)
        flGift = findViewById(R.id.flGift)
        tvGift = findViewById(R.id.tvGift)

        // 原价添加删除线
        tvOriginalPrice.paintFlags = tvOriginalPrice.paintFlags or
                android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
    }

    /**
     * 设置商品图片
     */
    fun setProductImage(imageUrl: String) {
        // The load request is tied to this view's context through Glide.with.
        Glide.with(context)
            .load(imageUrl)
            .into(ivProduct)
    }

    /**
     * 设置商品标题
     */
    fun setProductTitle(title: String) {
        tvProductTitle.text = title
    }

    /**
     * 设置现价（元）
     */
    fun setPrice(price: Number) {
        tvPrice.text = MoneyFormatUtils.toYuan(price)
    }

    /**
     * 设置原价（可选）
     */
    fun setOriginalPrice(originalPrice: Number) {
        tvOriginalPrice.text = MoneyFormatUtils.toYuan(originalPrice)
        // Once shown, the original price stays visible if the view is reused for an item without
        // one, since no method hides it.
        tvOriginalPrice.visibility = View.VISIBLE
    }

    /**
     * 设置赠品标识
     */
    fun setIsGift(isGift: Boolean) {
        // The container and its text are toggled together, so the marker is either fully shown or
        // fully gone.
        flGift.visibility = if (isGift) View.VISIBLE else View.GONE
        tvGift.visibility = if (isGift) View.VISIBLE else View.GONE
    }
}
