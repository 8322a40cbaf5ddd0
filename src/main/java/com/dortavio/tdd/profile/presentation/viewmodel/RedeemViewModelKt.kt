/*
 * Log tag used by RedeemViewModel's TddLogger calls.
 */
package com.dortavio.tdd.profile.presentation.viewmodel

internal const val TAG = "RedeemViewModel"
