/*
 * Wraps a single non-null Long duration value, named as a count of seconds.
 */
package com.dortavio.tdd.model.kids

data class StudyDurationRequest(
    val durationInSeconds: Long
)
