/*
 * Verification succeeds with no data, so one shared object is used.
 */
package com.dortavio.tdd.account.presentation.viewmodel

object VerifyCodeSuccess : VerifyCodeState()
