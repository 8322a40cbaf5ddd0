/*
 * Single shared loading state for customer service content.
 */
package com.dortavio.tdd.profile.presentation.state

data object CustomerServiceLoading : CustomerServiceState()
