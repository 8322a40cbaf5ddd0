/*
 * Reports whether the device runs at or above a given platform release, using the current SDK
 * level; hasNougat always returns true.
 */
package com.dortavio.tdd.core.util

import android.os.Build

object AndroidVersion {

    fun hasNougat() = true

    fun hasQ() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    fun hasR() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

    fun hasS() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    fun hasV() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM

}
