/*
 * Closed result for a phone change: success carries the new phone, failure a message.
 */
package com.dortavio.tdd.account.presentation.viewmodel

sealed class ChangePhoneState
