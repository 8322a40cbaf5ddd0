/*
 * Pairs a mobile number and code with the sending device's DeviceInfo.
 */
package com.dortavio.tdd.model.account

data class LoginRequest(
    val mobile: String,
    val code: String,
    val deviceInfo: DeviceInfo
)
