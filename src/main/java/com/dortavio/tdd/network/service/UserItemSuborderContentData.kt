/*
 * Holds a topic together with its list of content items, both optional.
 */
package com.dortavio.tdd.network.service

data class UserItemSuborderContentData(
    val topic: String? = null,
    val contentList: List<UserItemSuborderContentItemResponse>? = null
)
