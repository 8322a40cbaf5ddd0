/*
 * Immutable record of twelve non-null fields; chapterTops is typed List<Any>, so its elements
 * carry no specific type.
 */
package com.dortavio.tdd.model.common

data class Login(
    val admin: Boolean,
    val chapterTops: List<Any>,
    val collectIds: List<Int>,
    val email: String,
    val icon: String,
    val id: Int,
    val nickname: String,
    val password: String,
    val publicName: String,
    val token: String,
    val type: Int,
    val username: String
)
