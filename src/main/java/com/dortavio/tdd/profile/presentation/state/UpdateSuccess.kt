/*
 * Success case of UpdateState; as a data object it has one instance.
 */
package com.dortavio.tdd.profile.presentation.state

data object UpdateSuccess : UpdateState()
