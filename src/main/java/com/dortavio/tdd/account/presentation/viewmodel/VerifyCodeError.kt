/*
 * Failure result for verifying a code, carrying a message to show.
 */
package com.dortavio.tdd.account.presentation.viewmodel

data class VerifyCodeError(val message: String) : VerifyCodeState()
