/*
 * Result of a guard check: Allowed, or Blocked carrying a message string.
 */
package com.dortavio.tdd.app.presentation.guard.home

/**
 * 页面级交互决策。
 */
sealed interface HomeInteractionDecision {
    data object Allowed : HomeInteractionDecision
    data class Blocked(val message: String) : HomeInteractionDecision
}
