/*
 * Sending a code succeeds with no data, so one shared object is enough.
 */
package com.dortavio.tdd.account.presentation.viewmodel

object SendCodeSuccess : SendCodeState()
