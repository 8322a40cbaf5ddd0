/*
 * Holds one earned challenge certificate as returned by the server; every field is nullable.
 */
package com.dortavio.tdd.challenge.data.api

data class ChallengeCertificateResponse(
    val courseId: Int?,
    val cover: String?,
    val score: Int?,
    val duration: Int?,
    val obtainedTime: String?,
)
