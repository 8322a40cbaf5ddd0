/*
 * Private wrapper returning the Long produced by clearAppCacheDirectories(), usable only in this
 * file.
 */
package com.dortavio.tdd.profile.ui.activity

private fun MoreSettingsActivity.clearCacheDeletedBytes(): Long = clearAppCacheDirectories()
