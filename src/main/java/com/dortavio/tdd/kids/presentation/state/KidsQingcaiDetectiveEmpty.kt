/*
 * Data-free singleton detective state; one shared instance, so matching is by type alone.
 */
package com.dortavio.tdd.kids.presentation.state

object KidsQingcaiDetectiveEmpty : KidsQingcaiDetectiveState()
