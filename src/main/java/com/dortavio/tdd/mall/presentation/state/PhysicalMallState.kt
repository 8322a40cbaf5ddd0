/*
 * Sealed root of the physical mall states, so a `when` over them can be exhaustive.
 */
package com.dortavio.tdd.mall.presentation.state

sealed class PhysicalMallState
