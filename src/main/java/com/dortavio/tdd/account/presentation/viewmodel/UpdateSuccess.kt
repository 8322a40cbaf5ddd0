/*
 * An update succeeds with no data, so one shared object is enough.
 */
package com.dortavio.tdd.account.presentation.viewmodel

object UpdateSuccess : UpdateState()
