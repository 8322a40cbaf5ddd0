/*
 * Models one favorite item; every field defaults to an empty string, zero or null, so it can be
 * built with no arguments.
 */
package com.dortavio.tdd.app.data.model.home

data class FavoriteTopItem(
    val courseId: String = "",
    val mediaId: String = "",
    val lastWatchTime: Long? = null,
    val rank: Int = 0,
    val tag: String = "",
    val title: String = "",
    val grade: String = "",
    val viewCount: Int = 0,
    val category: String = "",
    val imageUrl: String = ""
)
