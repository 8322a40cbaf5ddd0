/*
 * Product record with string prices; cover size defaults to zero and the link to null.
 */
package com.dortavio.tdd.mall.data.model

data class ProductItem(
    val id: Int,
    val imageUrl: String,
    val title: String,
    val price: String,
    val originalPrice: String,
    val coverWidth: Int = 0,
    val coverHeight: Int = 0,
    val productLink: String? = null,
)
