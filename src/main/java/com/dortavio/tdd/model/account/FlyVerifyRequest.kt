/*
 * Bundles the token, opToken and operator strings with the sender's DeviceInfo.
 */
package com.dortavio.tdd.model.account

data class FlyVerifyRequest(
    val token: String,
    val opToken: String,
    val operator: String,
    val deviceInfo: DeviceInfo
)
