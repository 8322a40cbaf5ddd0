package com.dortavio.tdd.kids.ui.activity

/**
 * Metadata for a simple video.
 */
data class KidsSimpleVideoItem(
    val videoId: String,
    val title: String = "",
    val coverUrl: String? = null,
    val materialId: String? = null,
    val lastWatchTime: Long? = null,
    val watchProgress: Int? = null
)
