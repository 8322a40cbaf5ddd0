/*
 * Every field is a nullable string defaulting to null, so an instance can be built with any subset
 * of fields.
 */
package com.dortavio.tdd.network.service

/**
 * Several names differ only in letter case, and `package` needs backticks because it is a Kotlin
 * keyword.
 */
data class OrderPrepayInfo(
    val info: String? = null,
    val appId: String? = null,
    val appid: String? = null,
    val partnerId: String? = null,
    val partnerid: String? = null,
    val prepayId: String? = null,
    val prepayid: String? = null,
    val nonceStr: String? = null,
    val noncestr: String? = null,
    val timeStamp: String? = null,
    val timestamp: String? = null,
    val sign: String? = null,
    val signType: String? = null,
    val `package`: String? = null,
    val packageValue: String? = null,
    val packageVal: String? = null
)
