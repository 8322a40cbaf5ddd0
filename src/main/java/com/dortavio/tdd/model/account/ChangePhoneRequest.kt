/*
 * Carries the new phone number together with the code and newCode strings.
 */
package com.dortavio.tdd.model.account

data class ChangePhoneRequest(
    val newPhone: String,
    val code: String,
    val newCode: String
)
