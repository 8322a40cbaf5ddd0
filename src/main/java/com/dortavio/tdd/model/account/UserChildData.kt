/*
 * Immutable record whose eight fields are all nullable; characterId is a Long, while id and userId
 * are Ints.
 */
package com.dortavio.tdd.model.account

data class UserChildData(
    val id: Int?,
    val userId : Int?,
    val nickname: String?,
    val avatar: String?,
    val birthday: String?,
    val gender: String?,
    val characterId: Long?,
    val phone: String?
)
