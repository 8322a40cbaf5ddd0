/*
 * Single knowledge record state marking a load in progress, without data.
 */
package com.dortavio.tdd.growth.presentation.state

data object KnowledgeRecordLoading : KnowledgeRecordState()
