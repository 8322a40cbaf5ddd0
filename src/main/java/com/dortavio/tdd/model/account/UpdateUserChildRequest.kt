/*
 * Carries five nullable fields, so a caller may leave any of them null.
 */
package com.dortavio.tdd.model.account

data class UpdateUserChildRequest (
    val nickname: String?,
    val avatar: String?,
    val birthday: String?,
    val gender: String?,
    val characterId: Long?
)
