/*
 * Sealed root for detective states, letting a when over its subtypes be exhaustive.
 */
package com.dortavio.tdd.kids.presentation.state

sealed class KidsQingcaiDetectiveState
