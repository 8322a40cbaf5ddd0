/*
 * Carries a single refreshToken string, the same field that LoginResponse returns.
 */
package com.dortavio.tdd.model.account

data class LogoutRequest(
    val refreshToken: String
)
