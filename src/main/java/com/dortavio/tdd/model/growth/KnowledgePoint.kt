/*
 * Wraps the text of one knowledge point; KnowledgeContentItem keeps a list of these.
 */
package com.dortavio.tdd.model.growth

data class KnowledgePoint(
    val content: String
)
