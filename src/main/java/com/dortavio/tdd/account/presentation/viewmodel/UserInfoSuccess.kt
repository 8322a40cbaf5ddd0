/*
 * Successful user info result, wrapping the loaded UserChildData for the screen.
 */
package com.dortavio.tdd.account.presentation.viewmodel

import com.dortavio.tdd.model.account.UserChildData

data class UserInfoSuccess(val data: UserChildData) : UserInfoState()
