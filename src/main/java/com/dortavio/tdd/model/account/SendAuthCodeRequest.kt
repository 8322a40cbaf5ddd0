/*
 * Holds only the number, under the field name mobile rather than phone.
 */
package com.dortavio.tdd.model.account

data class SendAuthCodeRequest(
    val mobile: String
)
