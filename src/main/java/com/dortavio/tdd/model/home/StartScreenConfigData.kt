/*
 * Immutable holder; every field defaults to null, so it can be built with no arguments.
 */
package com.dortavio.tdd.model.home

data class StartScreenConfigData(
    val id: Int? = null,
    val gmtCreate: String? = null,
    val gmtModified: String? = null,
    val image: String? = null,
    val linkType: String? = null,
    val link: String? = null,
    val configImageType: String? = null
)
