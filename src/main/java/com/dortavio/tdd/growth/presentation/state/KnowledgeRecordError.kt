/*
 * Knowledge record state carrying the error message for a failed load.
 */
package com.dortavio.tdd.growth.presentation.state

data class KnowledgeRecordError(val message: String) : KnowledgeRecordState()
