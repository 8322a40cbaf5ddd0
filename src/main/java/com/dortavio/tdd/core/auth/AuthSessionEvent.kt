/*
 * Session events, of which only expiry exists, carrying the reporting source.
 */
package com.dortavio.tdd.core.auth

sealed class AuthSessionEvent {
    data class SessionExpired(
        val source: String,
        val code: String? = null,
        val message: String? = null
    ) : AuthSessionEvent()
}
