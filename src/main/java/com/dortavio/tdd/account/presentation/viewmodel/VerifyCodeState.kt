/*
 * Closed result type for verifying a code: either success or error.
 */
package com.dortavio.tdd.account.presentation.viewmodel

sealed class VerifyCodeState
