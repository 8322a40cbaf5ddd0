package com.dortavio.tdd.core.constants

/**
 * 分页查询默认参数常量
 *
 * 默认参数：
 * - pageNum: 页码，从第1页开始
 * - pageSize: 每页条数，默认 10 条
 */
object PagingDefaults {
    /** 默认页码（从第1页开始） */
    const val DEFAULT_PAGE_NUM = 1

    /** 默认每页条数 */
    const val DEFAULT_PAGE_SIZE = 10
}
