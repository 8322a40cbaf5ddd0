/*
 * Describes one content item, with every field nullable and defaulting to null, so an instance can
 * be built from any subset of values.
 */
package com.dortavio.tdd.network.service

data class UserItemSuborderContentItemResponse(
    val id: Int? = null,
    val cover: String? = null,
    val name: String? = null,
    val subTitle: String? = null,
    val contentType: String? = null,
    val path: String? = null,
    val watchProgress: Int? = null,
    val mediaId: String? = null,
    val parentId: Int? = null,
)
