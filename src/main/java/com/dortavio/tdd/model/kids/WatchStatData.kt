/*
 * Three nullable watch counts (total, yearly and monthly) that callers must null-check.
 */
package com.dortavio.tdd.model.kids

data class WatchStatData(
    val totalWatch: Int?,
    val yearWatch: Int?,
    val monthWatch: Int?,
)
