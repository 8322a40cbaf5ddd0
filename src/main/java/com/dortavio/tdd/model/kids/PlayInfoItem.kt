/*
 * Maps one definition label to its play URL, both required non-null strings.
 */
package com.dortavio.tdd.model.kids

data class PlayInfoItem(
    val definition: String,
    val playUrl: String
)
