/*
 * Holds only the number, named phone, unlike the mobile field in SendAuthCodeRequest.
 */
package com.dortavio.tdd.model.account

data class SendCodeRequest(
    val phone: String
)
