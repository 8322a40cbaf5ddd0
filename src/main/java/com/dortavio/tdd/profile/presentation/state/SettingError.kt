/*
 * Failure case of SettingState; it carries only a message string.
 */
package com.dortavio.tdd.profile.presentation.state

data class SettingError(val message: String) : SettingState()
