/*
 * Holds a user's id, name, coin count and rank as an immutable value.
 */
package com.dortavio.tdd.model.common

data class UserInfo(
    val coinCount: Int,
    val rank: Int,
    val userId: Int,
    val username: String
)
