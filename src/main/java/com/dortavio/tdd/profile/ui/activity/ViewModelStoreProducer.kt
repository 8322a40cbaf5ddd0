/*
 * Wraps an activity as a function that returns its view model store, read again on every
 * invocation.
 */
package com.dortavio.tdd.profile.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProducer(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
