/*
 * Data-free loading singleton for detective state; every use shares one instance.
 */
package com.dortavio.tdd.kids.presentation.state

object KidsQingcaiDetectiveLoading : KidsQingcaiDetectiveState()
