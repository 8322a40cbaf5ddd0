/*
 * Bundles an optional last-watched record with two lists of kids content items.
 */
package com.dortavio.tdd.model.kids

data class KidsHomeData(
    val lastWatch: LastWatch?,
    val recommendWatch: List<KidsContentItem>,
    val todayRecommend: List<KidsContentItem>
)
