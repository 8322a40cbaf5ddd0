/*
 * Holds one page of physical products with its page number and page count.
 */
package com.dortavio.tdd.mall.data.repository

import com.dortavio.tdd.mall.data.model.ProductItem

data class PhysicalMallPageResult(
    val list: List<ProductItem>,
    val current: Int,
    val pages: Int,
)
