/*
 * Immutable data class for one video's cover, title, status, duration and id.
 */
package com.dortavio.tdd.model.kids

data class VideoMeta(
    val coverURL: String,
    val duration: Double,
    val status: String,
    val title: String,
    val videoId: String,
)
