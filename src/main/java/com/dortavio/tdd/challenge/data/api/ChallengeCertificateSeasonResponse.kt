/*
 * Groups certificates under a named season with an id; the list itself may be null.
 */
package com.dortavio.tdd.challenge.data.api

data class ChallengeCertificateSeasonResponse(
    val name: String?,
    val id: Int?,
    val certificateVOList: List<ChallengeCertificateResponse>?,
)
