/*
 * Closed result type for an update, either success or an error message.
 */
package com.dortavio.tdd.account.presentation.viewmodel

sealed class UpdateState
