/*
 * Holds one knowledge point as a single text that may be null.
 */
package com.dortavio.tdd.model.kids

data class KidsKnowledgePoint(
    val content: String?
)
