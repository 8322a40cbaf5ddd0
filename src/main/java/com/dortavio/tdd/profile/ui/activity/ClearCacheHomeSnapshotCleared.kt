/*
 * Private wrapper returning the Boolean from clearHomeSnapshotDbCache(), usable only in this file.
 */
package com.dortavio.tdd.profile.ui.activity

private fun MoreSettingsActivity.clearCacheHomeSnapshotCleared(): Boolean = clearHomeSnapshotDbCache()
