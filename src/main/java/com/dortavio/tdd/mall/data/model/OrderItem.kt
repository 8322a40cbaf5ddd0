package com.dortavio.tdd.mall.data.model

/**
 * 订单项（列表展示用）
 */
data class OrderItem(
    val orderId: String,              // 订单ID
    val orderStatus: OrderStatus,     // 订单状态
    val productImage: String,         // 商品图片URL
    val productTitle: String,         // 商品标题
    val price: Int,                   // 价格
    val product: String = "",         // 商品描述
    val hasGift: Boolean = false,     // 是否有赠品
    val useCoupon: Boolean = false,   // 是否使用优惠券
    val couponValidTo: String = "",   // 优惠券有效期（格式化后的日期字符串）
    val couponValidToMillis: Long = 0, // 优惠券有效期（毫秒时间戳）
    val countdownTime: Long = 0,      // 倒计时（毫秒）
    val createTime: String = "",      // 创建时间
    // 详细信息
    val orderTotal: Double = 0.0,     // 订单总额
    val discount: Double = 0.0,       // 优惠金额
    val actualPayment: Double = 0.0,  // 实付
    val productPrice: Double = 0.0,   // 商品单价
    val productQuantity: Int = 1,     // 商品数量
    val paymentMethod: String = "",   // 支付方式
    val cancelTime: String = "",      // 取消时间
    val canAfterSales: Boolean = false,  // 是否允许申请售后
    val afterSales: Boolean = false,     // 是否已申请售后
    val purchased: Boolean = false       // 是否已购过
)
