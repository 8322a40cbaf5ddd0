package com.dortavio.tdd.model.kids

// 儿童角色列表模型
data class CharacterItem(
    val id: Int?,
    val name: String?,
    val avatar: String?
)
