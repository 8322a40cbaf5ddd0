/*
 * Supplies view model creation extras as a function object.
 */
package com.dortavio.tdd.profile.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Falls back to the activity's defaults only when no producer was passed, and reads them
        // again on each call.
        return extrasProducer?.invoke()
            ?: activity.defaultViewModelCreationExtras
    }
}
