/*
 * Maps order states to display text, HEX colour and button label, and converts them to and from UI
 * tab indexes and API status strings; ALL has no API value.
 */
package com.dortavio.tdd.mall.data.model

/**
 * 订单状态枚举
 */
enum class OrderStatus(
    val statusText: String,      // 状态文本
    val textColor: String,       // 文本颜色（HEX）
    val buttonText: String       // 按钮文本
) {
    // 全部订单
    ALL("全部", "#333333", ""),

    // 待付款
    PENDING_PAYMENT("待付款", "#FF6B00", "立即支付"),

    // 已完成
    COMPLETED("已完成", "#00C853", "去学习"),

    // 已取消
    CANCELLED("已取消", "#999999", "去购买");

    companion object {
        /**
         * 根据索引获取订单状态
         */
        fun fromIndex(index: Int): OrderStatus {
            // Indexes outside 0..3 fall back to ALL, e.g. 5 gives ALL.
            return when (index) {
                0 -> ALL
                1 -> PENDING_PAYMENT
                2 -> COMPLETED
                3 -> CANCELLED
                else -> ALL
            }
        }

        /**
         * 根据 API 状态获取订单状态
         * API 状态: PENDING_PAYMENT, COMPLETED, CANCELLED
         */
        fun fromApiStatus(status: String?): OrderStatus {
            // Unknown or null statuses, including "ALL", map to COMPLETED rather than ALL.
            return when (status) {
                "PENDING_PAYMENT" -> PENDING_PAYMENT
                "COMPLETED" -> COMPLETED
                "CANCELLED" -> CANCELLED
                else -> COMPLETED
            }
        }
    }

    /**
     * 转换为 API 状态值
     */
    fun toApiStatus(): String? = when (this) {
        // ALL returns null, so passing its result to fromApiStatus yields COMPLETED, not ALL.
        ALL -> null
        PENDING_PAYMENT -> "PENDING_PAYMENT"
        COMPLETED -> "COMPLETED"
        CANCELLED -> "CANCELLED"
    }
}
