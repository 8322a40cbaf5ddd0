/*
 * Holds one page of records plus paging counters.
 */
package com.dortavio.tdd.mall.data.model

/**
 * 订单分页结果
 */
data class OrderPageResult<T>(
    val records: List<T>,       // 数据列表
    val current: Int,           // 当前页
    val pages: Int,             // 总页数
    val total: Int              // 总记录数
) {
    /**
     * E.g. current 3 of pages 3 gives false.
     */
    val hasNextPage: Boolean get() = current < pages
}
