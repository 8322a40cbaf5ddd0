/*
 * Sealed parent of the contact service states, so when checks over them need no else branch.
 */
package com.dortavio.tdd.profile.presentation.state

sealed class ContactServiceState
