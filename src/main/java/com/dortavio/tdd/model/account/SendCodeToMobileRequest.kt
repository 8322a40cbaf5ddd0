/*
 * Holds a required phone string and code string as one immutable value.
 */
package com.dortavio.tdd.model.account

data class SendCodeToMobileRequest (
    val phone: String,
    val code: String
)
