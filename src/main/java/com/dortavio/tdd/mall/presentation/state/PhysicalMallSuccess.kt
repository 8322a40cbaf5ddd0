/*
 * Loaded mall state: a list of product items with current and pages integer counters.
 */
package com.dortavio.tdd.mall.presentation.state

import com.dortavio.tdd.mall.data.model.ProductItem

data class PhysicalMallSuccess(
    val list: List<ProductItem>,
    val current: Int,
    val pages: Int
) : PhysicalMallState()
