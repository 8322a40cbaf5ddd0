package com.dortavio.tdd.mall.data.model

// 订单详情数据类
data class OrderDetail(
    val orderId: String,
    val orderStatus: OrderStatus,
    val productImage: String,
    val productTitle: String,
    val productDesc: String,
    val price: Int,
    val createTime: String,
    val payTime: String,
    val payMethod: String,
    val productPrice: String,
    val discount: String,     // 如 "-¥10.00" 或 "无"
    val actualPay: String     // 如 "¥79.00"
)
