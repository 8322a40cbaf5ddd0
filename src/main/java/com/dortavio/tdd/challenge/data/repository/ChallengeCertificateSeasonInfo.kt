/*
 * Groups a season's name and id with its certificate records; only the list is non-null.
 */
package com.dortavio.tdd.challenge.data.repository

data class ChallengeCertificateSeasonInfo(
    val name: String?,
    val id: Int?,
    val certificateList: List<ChallengeCertificateInfo>
)
