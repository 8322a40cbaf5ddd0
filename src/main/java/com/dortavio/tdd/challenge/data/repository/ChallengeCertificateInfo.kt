/*
 * Carries one certificate's fields, each nullable, so a missing value stays null.
 */
package com.dortavio.tdd.challenge.data.repository

data class ChallengeCertificateInfo(
    val courseId: Int?,
    val cover: String?,
    val score: Int?,
    val duration: Int?,
    val obtainedTime: String?
)
