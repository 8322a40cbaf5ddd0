/*
 * Knowledge record state for network failures, separate from KnowledgeRecordError.
 */
package com.dortavio.tdd.growth.presentation.state

data class KnowledgeRecordNetworkError(val message: String) : KnowledgeRecordState()
