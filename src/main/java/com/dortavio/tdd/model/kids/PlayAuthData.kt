/*
 * Pairs a play authorization string and request id with a VideoMeta, all non-null.
 */
package com.dortavio.tdd.model.kids

data class PlayAuthData(
    val playAuth: String,
    val requestId: String,
    val videoMeta: VideoMeta
)
