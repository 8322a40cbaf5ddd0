/*
 * Returns the access and refresh tokens with their type and expiry; userId defaults to null.
 */
package com.dortavio.tdd.model.account

data class LoginResponse(
    val accessToken: String,
    val refreshToken: String,
    val tokenType: String,
    val expiresIn: Long,
    val userId: Long? = null
)
