/*
 * A single watched content entry where every field is nullable, so callers must handle missing
 * values.
 */
package com.dortavio.tdd.model.kids

data class WatchRecordItem(
    val contentId: Int?,
    val parentName: String?,
    val watchProgress: Int?,
    val gmtCreate: String?,
    val name: String?,
    val subTitle: String?,
    val cover: String?,
    val product: String?,
)
