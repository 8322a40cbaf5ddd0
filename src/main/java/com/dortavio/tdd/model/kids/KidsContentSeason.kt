/*
 * Immutable season record holding KidsKnowledgePoint and KidsContentAlbum lists; all fields are
 * nullable.
 */
package com.dortavio.tdd.model.kids

data class KidsContentSeason(
    val id: Int?,
    val name: String?,
    val preview: Boolean?,
    val knowledgePoints: List<KidsKnowledgePoint>?,
    val childContentList: List<KidsContentAlbum>?
)
