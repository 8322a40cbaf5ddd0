package com.dortavio.tdd.model.home

// 收藏资源
data class ParentFavoriteItem(
    val id: Int?,
    val name: String?,
    val cover: String?,
    val parentId: Int?,
    val parentName: String?,
    val parentSubTitle: String?,
    val watchTime: String?,
    val mediaId: String?,
    val watchCount: Int?,
    val product: String?,
    val lastWatchTime: Long? = null,
)
