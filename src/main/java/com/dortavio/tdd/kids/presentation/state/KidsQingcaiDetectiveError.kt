/*
 * Detective error outcome holding a message; data-class equality compares by that message.
 */
package com.dortavio.tdd.kids.presentation.state

data class KidsQingcaiDetectiveError(val message: String) : KidsQingcaiDetectiveState()
