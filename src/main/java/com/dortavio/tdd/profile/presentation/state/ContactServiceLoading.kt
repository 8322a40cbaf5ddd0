/*
 * Single shared state shown while contact service data is being fetched.
 */
package com.dortavio.tdd.profile.presentation.state

data object ContactServiceLoading : ContactServiceState()
