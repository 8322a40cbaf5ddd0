/*
 * Wraps a single non-null code string as an immutable value.
 */
package com.dortavio.tdd.model.account

data class VerifyCodeRequest (
    val code: String
)
