/*
 * Holds one FAQ entry.
 */
package com.dortavio.tdd.network.service

/**
 * Every field is required and non-null.
 */
data class FaqResponse(
    val id: Int,
    val question: String,
    val answer: String,
    val h5Url: String,
    val sort: Int,
    val status: String
)
