/*
 * Knowledge record state holding the loaded KnowledgeProductData after a successful fetch.
 */
package com.dortavio.tdd.growth.presentation.state

import com.dortavio.tdd.model.growth.KnowledgeProductData

data class KnowledgeRecordSuccess(val data: KnowledgeProductData) : KnowledgeRecordState()
