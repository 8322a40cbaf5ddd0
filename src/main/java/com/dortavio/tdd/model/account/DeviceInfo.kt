/*
 * Describes the client device and app version; it is embedded in the login and FlyVerify requests.
 */
package com.dortavio.tdd.model.account

data class DeviceInfo(
    val platform: String,
    val deviceModel: String,
    val systemVersion: String,
    val appVersion: String,
    val deviceId: String,
    val deviceBrand: String
)
