/*
 * Generic envelope that pairs a success flag and an optional code and message with a payload of
 * type T.
 */
package com.dortavio.tdd.model.common

data class ApiResponse<T> (
    val success: Boolean,
    val code: String?,
    val message: String?,
    val data: T
)
