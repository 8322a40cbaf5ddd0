/*
 * Immutable holder; all fields default to null, so any subset may be passed by name.
 */
package com.dortavio.tdd.model.home

data class StartScreenData(
    val startScreenImage: String? = null,
    val countdown: Int? = null,
    val isDisplay: String? = null,
    val isSkip: String? = null,
    val linkType: String? = null,
    val skipLink: String? = null
)
