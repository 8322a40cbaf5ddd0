/*
 * Sealed root of the knowledge record states, so when-expressions over them can be exhaustive.
 */
package com.dortavio.tdd.growth.presentation.state

sealed class KnowledgeRecordState
