/*
 * Course record that needs only id, title, desc and cover; other fields default to empty strings
 * or false.
 */
package com.dortavio.tdd.mall.data.model

data class PurchasedCourseModel(
    val id: String,
    val title: String,
    val desc: String,
    val coverUrl: String,
    val type: String = "",
    val product: String = "",
    val showContactService: Boolean = false,
    val expiredTime: String = "",
)
