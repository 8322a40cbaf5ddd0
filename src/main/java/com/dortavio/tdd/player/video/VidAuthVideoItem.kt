package com.dortavio.tdd.player.video

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * VidAuth 视频列表项
 */
@Parcelize
data class VidAuthVideoItem(
    val videoId: String,
    val title: String = "",
    val coverUrl: String? = null,
    val region: String? = null,
    val materialId: String? = null,
    val badge: String? = null,
    val lastWatchTime: Long? = null,
    val watchProgress: Int? = null
) : Parcelable
