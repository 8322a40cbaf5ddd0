/*
 * Holds one app version record from the server.
 */
package com.dortavio.tdd.network.service

/**
 * Every field is nullable with a null default, so any subset can be supplied. The gmt timestamps
 * stay raw strings.
 */
data class AppVersionResponse(
    val id: Int? = null,
    val clientType: String? = null,
    val versionCode: Int? = null,
    val versionName: String? = null,
    val updateContent: String? = null,
    val forceUpdate: Int? = null,
    val status: String? = null,
    val gmtCreate: String? = null,
    val gmtModified: String? = null
)
