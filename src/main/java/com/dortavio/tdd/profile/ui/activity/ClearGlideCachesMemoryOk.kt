/*
 * Clears Glide's in-memory cache, yielding true unless the call throws.
 */
package com.dortavio.tdd.profile.ui.activity

import com.bumptech.glide.Glide

private fun MoreSettingsActivity.clearGlideCachesMemoryOk(): Boolean =
    runCatching {
        Glide.get(applicationContext).clearMemory()
    }.isSuccess
