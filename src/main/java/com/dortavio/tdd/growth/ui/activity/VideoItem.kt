/*
 * Immutable value holding a video's cover, tag, title, subtitle and category strings plus an
 * integer progress value.
 */
package com.dortavio.tdd.growth.ui.activity

data class VideoItem(
    val cover: String,
    val tag: String,
    val title: String,
    val subtitle: String,
    val category: String,
    val progressValue: Int
)
